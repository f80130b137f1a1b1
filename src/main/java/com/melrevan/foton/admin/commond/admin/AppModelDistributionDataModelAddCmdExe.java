/*
 * Saves a data-model assignment for a package, app and model triple. execute checks the command,
 * finds or creates the FunPackageAppModel link, replaces that link's row-condition and column
 * records, and then rewrites the two Redis hashes that mirror them. The steps depend on their
 * order: getPamId supplies the pamId that both inserts use, and execute loads the dictionary into
 * the dic field before savePackageInfoForRedis reads it through getMapForRow. Column records also
 * depend on the rows, because a column is marked as a dimension when a row condition shares its
 * modelMetaId.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.DeseTypeEnum;
import com.melrevan.foton.admin.domain.enums.ResultEnum;
import com.melrevan.foton.admin.domain.gateway.AppModelGateway;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.FunDatamodelCol;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;
import com.melrevan.foton.admin.domain.system.FunPackageAppModel;
import com.melrevan.foton.admin.dto.AppModelCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据模型分配-数据模型新增
 */
@Service
public class AppModelDistributionDataModelAddCmdExe {

    @Autowired
    private CommonService commonService;

    @Resource
    private AppModelGateway appModelGateway;

    @Resource
    private DictGateway dictGateway;

    @Autowired
    private RedisDao redisDao;

    /**
     * Dictionary lists keyed by category, reassigned on every execute call; getMapForRow reads the
     * "rowOperator" list from it.
     */
    private Map<String, List<Dict>> dic;

    public void execute(AppModelCmd cmd) {
        Long packageId = cmd.getPackageId();
        Long appId = cmd.getAppId();
        Long id = cmd.getModelId();
        String modelNote = cmd.getModelNote();
        List<FunDatamodelCol> funDatamodelColList = cmd.getFunDatamodelColList();
        // Row conditions may be null or empty, but the column list must be non-empty and the three
        // ids plus modelNote must be present.
        if(Objects.isNull(packageId) || Objects.isNull(appId) || Objects.isNull(id) || Objects.isNull(funDatamodelColList) || funDatamodelColList.isEmpty() || Objects.isNull(modelNote)){
            throw new BaseBusinessException(ResultEnum.ERROR_POST_PARAM.getCode(), ResultEnum.ERROR_POST_PARAM.getMessage());
        }
        //查询FunPackageAppModel表中数据是否存在
        Long pamId = getPamId(packageId, appId, id);

        //获取字典中文Map
        dic = commonService.getDic();

        //数据模型分配的行列勾选数据保存
        List<FunDatamodelRow> funDatamodelRowList = cmd.getFunDatamodelRowList();
        insertRowData(pamId, funDatamodelRowList);
        insertColData(pamId, funDatamodelColList, funDatamodelRowList);
        //将条件存储到redis中
        savePackageInfoForRedis(packageId, appId, modelNote, funDatamodelRowList, funDatamodelColList);
    }

    /**
     * 查询FunPackageAppModel表中数据是否存在
     * @param packageId
     * @param appId
     * @param id
     * @return
     */
    private Long getPamId(Long packageId, Long appId, Long id) {
        Long pamId = null;
        // Reuses the existing link row when there is one. Otherwise it inserts a new one, fails on
        // an insert count of 0 or less, and takes the id from the inserted entity.
        FunPackageAppModel funPackageAppMode = appModelGateway.getFunPackageAppMode(packageId, appId, id);
        if(Objects.isNull(funPackageAppMode)){
            FunPackageAppModel funPackageAppModel = new FunPackageAppModel(packageId, appId, id);
            int insertFunPackageAppMode = appModelGateway.insertFunPackageAppMode(funPackageAppModel);
            if(insertFunPackageAppMode<=0){
                throw new BaseBusinessException(ResultEnum.FAILED.getCode(), ResultEnum.FAILED.getMessage());
            }
            pamId = funPackageAppModel.getId();
        } else{
            pamId = funPackageAppMode.getId();
        }
        return pamId;
    }


    private void insertRowData(Long pamId, List<FunDatamodelRow> funDatamodelRowList) {
        // Delete-then-insert replaces the rows as a whole; a null or empty list leaves the link
        // with no rows.
        appModelGateway.deleteRowData(pamId);

        if(!Objects.isNull(funDatamodelRowList) && !funDatamodelRowList.isEmpty()) {

            funDatamodelRowList.stream().forEach(m -> {
                // Ids are cleared so every row is inserted as a new record tied to this pamId.
                m.setId(null);
                m.setPamId(pamId);
            });
            appModelGateway.insertRowData(funDatamodelRowList);
        }


    }

    /**
     * 数据模型分配的行列勾选数据保存
     * @param pamId
     * @param funDatamodelColList
     * @param funDatamodelRowList
     */
    private void insertColData(Long pamId, List<FunDatamodelCol> funDatamodelColList, List<FunDatamodelRow> funDatamodelRowList) {
        Map<Long, FunDatamodelRow> map = null;
        if(Objects.isNull(funDatamodelRowList)) {
            map = new HashMap<Long, FunDatamodelRow>();
        }else{
            // Indexes rows by modelMetaId; when two rows share an id, the later one wins.
            map = funDatamodelRowList.stream().collect(Collectors.toMap(FunDatamodelRow::getModelMetaId, Function.identity(), (key1, key2) -> key2));
        }

        appModelGateway.deleteColData(pamId);

        Map<Long, FunDatamodelRow> finalMap = map;
        funDatamodelColList.stream().forEach(m -> {
            // For example, with row conditions on meta 5 and columns for metas 5 and 6, column 5
            // gets IS_DIMENSION_COL and column 6 gets NOT_DIMENSION_COL.
            Integer deseType = Objects.isNull(finalMap.get(m.getModelMetaId())) ? DeseTypeEnum.NOT_DIMENSION_COL.getDeseType() : DeseTypeEnum.IS_DIMENSION_COL.getDeseType();
            m.setPamId(pamId);
            m.setDeseType(deseType);
        });
        appModelGateway.insertColData(funDatamodelColList);
    }

    /**
     * 将条件存储到redis中
     * @param packageId
     * @param applyId
     * @param modelNote
     * @param funDatamodelRowList
     * @param funDatamodelColList
     */
    private void savePackageInfoForRedis(Long packageId, Long applyId, String modelNote, List<FunDatamodelRow> funDatamodelRowList, List<FunDatamodelCol> funDatamodelColList) {
        // For package 3, app 9 and note "sales", the keys are "datapackage:3:9:sales:row" and
        // "datapackage:3:9:sales:col".
        String rootkey = "datapackage:" + packageId + ":" + applyId + ":" + modelNote + ":";
        String rowKey = rootkey + "row";
        String colKey = rootkey + "col";
        // Both keys are deleted first, so an empty list leaves no old hash behind.
        redisDao.del(new String[]{rowKey, colKey});
        if(!Objects.isNull(funDatamodelRowList) && !funDatamodelRowList.isEmpty()) {
            redisDao.putHashMap(rowKey, getMapForRow(funDatamodelRowList));
        }
        if(!Objects.isNull(funDatamodelColList) && !funDatamodelColList.isEmpty()) {
            redisDao.putHashMap(colKey, getMapForCol(funDatamodelColList));
        }

    }

    private Map getMapForRow(List<FunDatamodelRow> funDatamodelRowList) {
        List<Dict> list = dic.get("rowOperator");
        // Operators are indexed by id; "oper" holds the matching Dict entry, or null when no entry
        // matches.
        Map<Long, Dict> mapDic = list.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (key1, key2) -> key2));
        Map<String, Object> allMap = new HashMap<String, Object>();
        if(!Objects.isNull(funDatamodelRowList)) {
            funDatamodelRowList.stream().forEach(m -> {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("oper", mapDic.get(m.getDictOperatorId()));
                // condValue is split on commas, so "a,b" becomes ["a","b"]. Entries are keyed by
                // fieldNote, so a repeated fieldNote keeps the last row.
                map.put("val", Objects.isNull(m.getCondValue()) ? null : Arrays.asList(m.getCondValue().split(",")));
                allMap.put(m.getFieldNote(), map);
            });
        }
        return allMap;
    }

    private Map getMapForCol(List<FunDatamodelCol> funDatamodelColList) {
        Map<String, Map<String, Object>> allMap = new HashMap<String, Map<String, Object>>();
        if(!funDatamodelColList.isEmpty()) {
            funDatamodelColList.stream().forEach(m -> {
                Map<String, Object> map = new HashMap<String, Object>();
                String replacedChar = m.getReplacedChar();
                // Masking bounds are stored only when replacedChar is non-blank; otherwise the
                // column is stored with an empty map.
                if(!StringUtils.isBlank(replacedChar)) {
                    map.put("startInclude", m.getStartInclude());
                    map.put("endExclude", m.getEndExclude());
                    map.put("replacedChar", m.getReplacedChar());
                }
                allMap.put(m.getFieldNote(), map);
            });
        }

        return allMap;
    }
}
