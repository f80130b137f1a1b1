/*
 * Runs dictionary operations through seven executors. Reads pass the DictCmd straight through,
 * while add and update first copy the command into a new Dict with toDict. getDictItemsByDictType
 * is the one method that shapes a result: it wraps the executor's key-value map in a DictCO and
 * swaps a null map for an empty one. No transaction is opened here.
 */
package com.melrevan.foton.admin.service.impl;

import com.melrevan.foton.admin.api.IDictService;
import com.melrevan.foton.admin.commond.DictItemsByDictTypeCmdExe;
import com.melrevan.foton.admin.commond.DictQueryTreesCmdExe;
import com.melrevan.foton.admin.commond.DictQueryTreesSubsetCmdExe;
import com.melrevan.foton.admin.commond.DictRemoveByIdCmdExe;
import com.melrevan.foton.admin.commond.DictgetByIdCmdExe;
import com.melrevan.foton.admin.commond.dict.DictAddCmdExe;
import com.melrevan.foton.admin.commond.dict.DictUpdateCmdExe;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;
import com.melrevan.foton.admin.dto.clientobject.DictCO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 数据字典；新增与修改交给 commond.dict 的执行器（它们收 Dict，并把新分类写进 Redis）。
 */
@Service
public class DictServiceImpl implements IDictService {

    @Resource
    private DictAddCmdExe dictAddCmdExe;

    @Resource
    private DictUpdateCmdExe dictUpdateCmdExe;

    @Resource
    private DictQueryTreesCmdExe dictQueryTreesCmdExe;

    @Resource
    private DictQueryTreesSubsetCmdExe dictQueryTreesSubsetCmdExe;

    @Resource
    private DictgetByIdCmdExe dictgetByIdCmdExe;

    @Resource
    private DictRemoveByIdCmdExe dictRemoveByIdCmdExe;

    @Resource
    private DictItemsByDictTypeCmdExe dictItemsByDictTypeCmdExe;

    @Override
    public void addDict(DictCmd dictCmd) {
        // The command object never reaches the executor, only its copy, so later changes to
        // dictCmd don't affect the executor's argument.
        dictAddCmdExe.execute(toDict(dictCmd));
    }

    @Override
    public void updateDict(DictCmd dictCmd) {
        dictUpdateCmdExe.execute(toDict(dictCmd));
    }

    @Override
    public List<Dict> queryTrees(DictCmd dictCmd) {
        return dictQueryTreesCmdExe.execute(dictCmd);
    }

    /**
     * A category with nothing in Redis answers an empty map.
     */
    @Override
    public DictCO getDictItemsByDictType(DictCmd dictCmd) {
        Map<String, String> map = dictItemsByDictTypeCmdExe.execute(dictCmd);
        // A null map becomes a new, empty HashMap; a non-null map is handed to DictCO as the very
        // instance the executor returned.
        return new DictCO(map == null ? new HashMap<>() : map);
    }

    @Override
    public Dict getById(DictCmd dictCmd) {
        return dictgetByIdCmdExe.execute(dictCmd);
    }

    @Override
    public void removeById(DictCmd dictCmd) {
        dictRemoveByIdCmdExe.execute(dictCmd);
    }

    @Override
    public List<Dict> queryTreesSubset(DictCmd dictCmd) {
        return dictQueryTreesSubsetCmdExe.execute(dictCmd);
    }

    /**
     * BeanUtils.copyProperties copies each readable property of the command to a writable property
     * of the same name and assignable type on Dict. Properties found on only one side are skipped,
     * leaving Dict's own at their defaults, so renaming a field on either class quietly stops it
     * being copied.
     */
    private Dict toDict(DictCmd dictCmd) {
        Dict dict = new Dict();
        BeanUtils.copyProperties(dictCmd, dict);
        return dict;
    }
}
