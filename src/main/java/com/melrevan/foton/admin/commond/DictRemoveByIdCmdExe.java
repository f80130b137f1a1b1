/*
 * Deletes a dictionary item and, depth first, every item beneath it. The item must exist,
 * otherwise error 603 is raised. Its own delete must affect a row, otherwise error 602 is raised.
 * Only then does the recursive pass walk the children by parent_id.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DictRemoveByIdCmdExe {

    @Resource
    private DictGateway dictGateway;

    public Boolean execute(DictCmd cmd) {
        Long id = cmd.getId();
        Dict dict = dictGateway.selectDictById(id);
        if (dict == null) {
            throw new BaseBusinessException("603", "要删除数据字典项已不存在。");
        }

        if (dictGateway.deleteById(id) < 1)
        {
            throw new BaseBusinessException("602", "无法写入数据库，删除数据字典失败。");
        }
        deleteByIdRecursion(id);
        return true;
    }

    /**
     * Each call deletes the given id and then recurses into the rows whose parent_id is that id.
     * For the root, this repeats the delete already done in execute, which affects no row. For
     * example, deleting 1 with child 2 and grandchild 3 removes 1, then 2, then 3.
     */
    private void deleteByIdRecursion(Long id)
    {
        dictGateway.deleteById(id);
        List<Dict> selectList = dictGateway.selectDictList(new QueryWrapper<Dict>().eq("parent_id".toString(), id));
        for(Dict dict: selectList)
        {
            deleteByIdRecursion(dict.getId());
        }
    }

}
