/*
 * Returns dictionary items as a tree built by TreeUtils.list2Tree. The tree holds either every
 * item or only those whose dict_type ends with the chosen parent's dict_type. A given parentId
 * must exist, otherwise error 601 is raised before any list query.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DictQueryTreesCmdExe {

    @Resource
    private DictGateway dictGateway;

    public List<Dict> execute(DictCmd cmd) {
        Long parentId = cmd.getParentId();
        Dict parent = null;
        if(parentId != null) {
            parent = dictGateway.selectDictById(parentId);
            if (parent == null) {
                throw new BaseBusinessException("601", "所指定的上级机构不存在。");
            }
        }
        QueryWrapper<Dict> wrapper = new QueryWrapper<>();
        if (parent != null) {
            // likeLeft places the wildcard on the left. A parent type 'abc' therefore gives
            // dict_type LIKE '%abc', which matches every type ending in it, including the parent
            // itself.
            wrapper.likeLeft("dict_type",parent.getDictType());
        }
        // Sorting by parent_id and then order_no gives list2Tree each level's items in order_no
        // order.
        wrapper.orderByAsc("parent_id");
        wrapper.orderByAsc("order_no");
        return TreeUtils.list2Tree(dictGateway.selectDictList(wrapper));
    }

}
