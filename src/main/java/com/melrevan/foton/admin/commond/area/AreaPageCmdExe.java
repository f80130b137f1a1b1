/*
 * Returns one page of areas, filtered by name or parent code and ordered by layer and then
 * order_num.
 */
package com.melrevan.foton.admin.commond.area;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaPageCmdExe {
    @Autowired
    private AreaGateway areaGateway;

    public IPage<Area> execute(AreaCmd areaCmd){
        QueryWrapper<Area> qw = new QueryWrapper();
        if (null != areaCmd) {
            // The filters are exclusive: a non-empty name gives a fuzzy match on name and the
            // parent code is then ignored; the parent code is used only when the name is empty.
            if (StringUtils.isNotEmpty(areaCmd.getName())) {
                qw.like("name", areaCmd.getName());
            } else if (StringUtils.isNotEmpty(areaCmd.getParentCode())) {
                qw.eq("parent_code", areaCmd.getParentCode());
            }
        }
        // Results are sorted ascending by layer and then by order_num.
        qw.orderByAsc("layer", new String[]{"order_num"});
        // The page number and size come straight from the command.
        Page<Area> areaPage = new Page(areaCmd.getCurrent(), areaCmd.getSize());
        IPage<Area> page = areaGateway.selectPage(areaPage, qw);
        return page;
    }
}
