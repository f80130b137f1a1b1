/*
 * Returns the direct children of a chosen dictionary item, or every item when no parentId is
 * given, assembled by TreeUtils.list2Tree. The parent is checked first, so an unknown id fails
 * with error 601 instead of giving an empty result.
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
public class DictQueryTreesSubsetCmdExe {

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
            // Only rows whose parent_id equals the given id are fetched. Grandchildren and deeper
            // items are not part of the query.
            wrapper.eq("parent_id".toString(), parentId);
        }
        wrapper.orderByAsc("parent_id");
        wrapper.orderByAsc("order_no");
        return TreeUtils.list2Tree(dictGateway.selectDictList(wrapper));
    }

}
