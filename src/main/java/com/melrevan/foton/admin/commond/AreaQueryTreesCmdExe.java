/*
 * Builds a tree of enabled administrative areas. It covers either all of them or one area plus its
 * direct children when a parent code is given. The parent is looked up first, so an unknown code
 * fails with error 601. A single list query then feeds TreeUtils.list2Tree, which assembles the
 * hierarchy.
 */
package com.melrevan.foton.admin.commond;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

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
            String code = parent.getAreaCode();
            // The OR is wrapped in and(...) so that it is parenthesised. Without this, the status
            // filter added later would bind only to the area_code branch. For a parent 'X' the
            // condition reads (parent_code = 'X' OR area_code = 'X') AND status = 1.
            wrapper.and(w -> w.eq("parent_code", code)
                    .or()
                    .eq("area_code", code));
        }
        // Only rows with status 1 are returned, both for the whole tree and for a single parent.
        wrapper.eq("status", 1);
        // Sorting by parent_code and then order_num hands list2Tree each group of siblings already
        // ordered by order_num.
        wrapper.orderByAsc("parent_code", "order_num");

        return TreeUtils.list2Tree(areaGateway.selectList(wrapper));
    }

}
