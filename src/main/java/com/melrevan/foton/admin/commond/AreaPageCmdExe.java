/*
 * Returns one page of administrative areas through AreaGateway.selectPage. The page can be
 * filtered by name or parent code and is sorted by layer, then order_num.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 行政区域-分页查询
*/
@Service
public class AreaPageCmdExe {

    @Autowired
    private AreaGateway areaGateway;

public IPage<Area> execute(AreaCmd areaCmd){
        QueryWrapper<Area> qw = new QueryWrapper<>();
        if (null != areaCmd) {
            // Name and parent code are alternatives. A non-empty name adds a LIKE filter and the
            // parent code is then ignored. The parent_code equality applies only when the name is
            // empty.
            if (StringUtils.isNotEmpty(areaCmd.getName())) {
                qw.like("name", areaCmd.getName());
            } else if (StringUtils.isNotEmpty(areaCmd.getParentCode())) {
                qw.eq("parent_code", areaCmd.getParentCode());
            }
        }
        // Rows are grouped by ascending layer, and order_num orders them within a layer, so the
        // same data always pages in the same order.
        qw.orderByAsc("layer", "order_num");
        // MyBatis-Plus pages count from 1. For example, current 2 with size 10 returns rows 11 to
        // 20 of the sorted result.
        Page<Area> areaPage = new Page(areaCmd.getCurrent(), areaCmd.getSize());
        return areaGateway.selectPage(areaPage, qw);
}

}
