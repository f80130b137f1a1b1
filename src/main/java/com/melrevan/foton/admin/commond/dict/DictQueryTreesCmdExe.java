/*
 * Builds the dictionary tree in three steps: it optionally validates a parent id, loads rows
 * ordered by parent_id then order_no, and passes the flat list to TreeUtils.list2Tree.
 */
package com.melrevan.foton.admin.commond.dict;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DictQueryTreesCmdExe {

    @Resource
    private DictGateway dictGateway;

    public List<Dict> execute(DictCmd cmd){
        Long parentId = cmd.getParentId();
        Dict parent = null;
        // A parent id that names no row is rejected with code 601; a null one loads the whole
        // table.
        if(parentId != null){
            parent = dictGateway.selectDictById(parentId);
            if(parent == null){
                throw new BaseBusinessException("601" , "所指定的上级机构不存在。");
            }
        }


        QueryWrapper<Dict> wrapper = new QueryWrapper<>();
        if(parent != null){
            // likeLeft matches dict_type values ending in the parent's type; e.g. parent type
            // "sex" also takes "user_sex", and the parent row itself matches.
            wrapper.likeLeft("dict_type", parent.getDictType());
        }
        wrapper.orderByAsc("parent_id");
        wrapper.orderByAsc("order_no");
        // 查询结果转成字典树
        return TreeUtils.list2Tree(dictGateway.selectDictList(wrapper));
    }
}
