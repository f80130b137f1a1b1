/*
 * Returns active areas as a tree, either all of them or one parent area together with its direct
 * children.
 */
package com.melrevan.foton.admin.commond.area;

import cn.hutool.core.util.StrUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaQueryTreesCmdExe {

    @Autowired
    private AreaGateway areaGateway;

    public List<Area> execute(AreaCmd cmd) {
        String parentCode = cmd.getParentCode();
        Area parent = null;
        // A blank parentCode means no parent filter; a non-blank code must match an existing area
        // or a 601 error is raised.
        if (StrUtil.isNotBlank(parentCode)) {
            QueryWrapper<Area> selectOneQW = new QueryWrapper<>();
            selectOneQW.eq("area_code", parentCode);
            parent = areaGateway.selectOne(selectOneQW);
            if (parent == null) {
                throw new BaseBusinessException("601", "所指定的上级区域不存在。");
            }
        }
        QueryWrapper<Area> wrapper = new QueryWrapper<>();
        if (parent != null) {
            final String parentAreaCode = parent.getAreaCode();
            // The OR is wrapped in its own group so the status condition below applies to both
            // branches: the parent row itself and rows whose parent_code is the parent's code.
            wrapper.and(w -> w.eq("parent_code", parentAreaCode).or().eq("area_code", parentAreaCode));
        }
        // Only areas with status 1 are included, so an inactive parent or child is left out of the
        // tree.
        wrapper.eq("status", 1);
        // Rows are ordered by parent_code descending and then by order_num ascending before
        // list2Tree nests them.
        wrapper.orderByDesc("parent_code");
        wrapper.orderByAsc("order_num");
        List<Area> areas = areaGateway.selectList(wrapper);
        return TreeUtils.list2Tree(areas);
    }
}
