/*
 * Deletes a dictionary entry and every descendant reached through parent_id links, after checking
 * that the entry exists and that its own delete removes a row.
 */
package com.melrevan.foton.admin.commond.dict;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DictRemoveByIdCmdExe {

    @Resource
    private DictGateway dictGateway;

    public Boolean execute(DictCmd cmd){
        Long id = cmd.getId();
        Dict dict = dictGateway.selectDictById(id);
        if(dict == null){
            throw new BaseBusinessException("603" , "要删除数据字典项已不存在。");
        }
        // The first delete must remove a row or code 602 is thrown; the recursion below then
        // deletes the same id again before walking its children.
        if(dictGateway.deleteById(id) < 1){
            throw new BaseBusinessException("602" , "无法写入数据库，删除数据字典失败。");
        }
        deleteByIdRecursion(id);
        return true;
    }

    /**
     * Works depth first: each node is deleted, then its children are queried and handled in turn;
     * e.g. A with child B with child C deletes A, then B, then C.
     */
    private void deleteByIdRecursion(Long id){
        dictGateway.deleteById(id);
        QueryWrapper<Dict> queryWrapper = new QueryWrapper<Dict>();
        queryWrapper.eq("parent_id" , id);
        List<Dict> selectList = dictGateway.selectDictList(queryWrapper);
        for(Dict dict : selectList){
            deleteByIdRecursion(dict.getId());
        }
    }
}
