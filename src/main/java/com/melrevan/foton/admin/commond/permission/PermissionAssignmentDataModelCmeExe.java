/*
 * Saves one data-model permission assignment for either an org or a data group, then mirrors it
 * into Redis hashes through dpRedisTemplate. execute calls doUpdateAppDpRow and then
 * doUpdateAppDpCol. Row rules are deleted and reinserted, while column rules are updated by colId
 * or inserted. Row caching waits until the transaction commits, but column caching is started
 * asynchronously as soon as the columns are saved. Each Redis hash is keyed by the service name,
 * the model name and either the orgId or the model uid. It holds one field per metadata field
 * name, which is looked up through ServiceModelMetaDateGateway.
 */
package com.melrevan.foton.admin.commond.permission;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppDpColGateway;
import com.melrevan.foton.admin.domain.gateway.AppDpRowGateway;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelMetaDateGateway;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.AppDpRow;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceModel;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.dataobject.AppDpColCO;
import com.melrevan.foton.admin.dto.AppPermAssingnCmd;
import com.melrevan.foton.admin.dto.ColRedisCmd;
import com.melrevan.foton.admin.dto.RowCmd;
import com.melrevan.foton.admin.dto.RowRedisCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.StringUtils;

/**
 * @Description 数据权限分配--保存数据模型权限
 **/
@Service
public class PermissionAssignmentDataModelCmeExe {

    private static final Logger log = LoggerFactory.getLogger(PermissionAssignmentDataModelCmeExe.class);

    @Resource
    private AppDpColGateway appDpColGateway;
    @Resource
    private AppDpRowGateway appDpRowGateway;
    @Resource
    private RedisGateway redisGateway;
    @Resource
    private ServiceInfoGateway serviceInfoGateway;

    @Resource
    private DictGateway dictGateway;

    @Resource
    private ServiceModelMetaDateGateway serviceModelMetaDateGateway;
    @Resource
    private CommonService commonService;
    /**
     * This single named template is used for every permission hash read or written here.
     */
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;
    @Resource
    private ServiceModelGateway serviceModelGateway;


    /**
     * @Description 新增 更新 保存数据权限
     **/
    @Transactional(rollbackFor = Exception.class)
    public void execute(AppPermAssingnCmd appModelCmd) {
        // A null command is rejected with a business error. Any other command goes through both
        // saves.
        if (Objects.isNull(appModelCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        } else {
            // Both saves are called on this, not through the Spring proxy, so they join execute's
            // transaction. Any exception, including a BaseBusinessException thrown inside, is
            // logged and replaced by ReturnEnum.FAILED. Because that exception escapes,
            // rollbackFor undoes both the row and the column writes.
            try {
                doUpdateAppDpRow(appModelCmd);
                doUpdateAppDpCol(appModelCmd);
            } catch (Exception e) {
                log.error("数据模型权限分配保存失败 error：{}", e);
                throw new BaseBusinessException(ReturnEnum.FAILED);
            }
        }
    }


    /**
     * @Description 保存用户行数据权限
     **/
    @Transactional(rollbackFor = Exception.class)
    public void doUpdateAppDpRow(AppPermAssingnCmd appModelCmd) {
        // When reached through execute, the command is already known to be non-null. A direct call
        // with null simply does nothing.
        if (ObjUtil.isNull(appModelCmd)) {
            return;
        }
        Long srvModelId = appModelCmd.getSrvModelId();
        // Tenant and username come from the logged-in user. One Date instance stamps every row
        // inserted in this call.
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        Date date = new Date();
        String username = currentUser.getUsername();
        Long orgId = appModelCmd.getOrgId();
        Long dpType = Long.valueOf(appModelCmd.getOrgType());
        // groupId holds the same orgId value and serves as the owner id in the delete filter,
        // whichever dp type is used.
        Long groupId = appModelCmd.getOrgId();
        // All existing rows for this id, dp type and model are deleted before reinsertion, so the
        // saved set replaces the old one rather than merging with it. An empty rowMetadata leaves
        // no rows.
        appDpRowGateway.deleteByWrapper(new LambdaQueryWrapper<AppDpRow>()
                .eq(dpType == 1L ? AppDpRow::getOrgId : AppDpRow::getGroupId, groupId).eq(AppDpRow::getSrvModelId, srvModelId));
        Long srvId = appModelCmd.getSrvId();
        // The service name and the model's uid and name are fetched once here. They become
        // segments of the Redis keys built after commit.
        ServiceInfo serviceInfo = doServiceInfo(srvId);
        String name = serviceInfo.getName();

        Long modelId = appModelCmd.getSrvModelId();
        ServiceModel serviceModel = doServiceMOdel(modelId);
        String name1 = serviceModel.getUid();
        String modelName =null;
        if (ObjUtil.isNotNull(serviceModel)) {
            modelName=serviceModel.getModelName();
        }
        List<AppDpRow> rowList = new ArrayList<>();
        // For each row rule, the operator's dict id is looked up first by dict value and then by
        // dict label. If neither matches, dictOperatorId stays null and the row is still inserted.
        appModelCmd.getRowMetadata().forEach(row -> {
            String dictNumber = row.getDictNumber();
            Long dictOperatorId = null;
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            qw.eq("value", dictNumber);
            Dict dict = dictGateway.queryDictByName(qw);
            if (ObjUtil.isNull(dict) ) {
                QueryWrapper<Dict> value = new QueryWrapper<>();
                value.eq("label", dictNumber);
                Dict lable = dictGateway.queryDictByName(value);
                dictOperatorId = ObjUtil.isNull(lable) ? null : lable.getId();
            } else {
                dictOperatorId = dict.getId();
            }
            AppDpRow appDpRow = new AppDpRow();
            // Command properties are copied first and row properties second, so a property present
            // on both ends up with the row's value.
            BeanUtils.copyProperties(appModelCmd, appDpRow);
            BeanUtils.copyProperties(row, appDpRow);
            // The owner id goes into orgId for the org type and into groupId for every other dp
            // type. The other column is left as copied.
            if (dpType.equals(Constant.ORG_TYPE)) {
                appDpRow.setOrgId(appModelCmd.getOrgId());
            } else {
                appDpRow.setGroupId(appModelCmd.getOrgId());
            }
            // The id is cleared so that each insert creates a new record instead of reusing an id
            // copied from the command or the row.
            appDpRow.setId(null);
            appDpRow.setDictOperatorId(dictOperatorId);
            appDpRow.setDpType(dpType);
            appDpRow.setModelMetaId(row.getModelMetaId());
            appDpRow.setTenantId(tenantId);
            appDpRow.setCreateUser(username);
            appDpRow.setCreateTime(date);
            appDpRow.setDeleted(Constant.ZERO);
            rowList.add(appDpRow);
            // Rows are inserted one at a time inside the surrounding transaction.
            appDpRowGateway.insertAppDpRow(appDpRow);
            log.info(" insert row table 。。。");
        });
        // This is an effectively final copy so the after-commit lambda can capture the model name.
        String finalModelName = modelName;
        // Redis is updated off the request thread. A failure there is only logged and does not
        // roll back the database rows. This step reads the incoming rowMetadata, not the saved
        // entities. It starts only after the transaction commits.
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
            @Override
            public void afterCommit() {
                CompletableFuture.runAsync(() -> {
                            //保存redis（组织键只存组织的分配）
                            if (dpType.equals(Constant.ORG_TYPE)) {
                                doAppDpRowAddRedis(appModelCmd.getRowMetadata(),
                                        name, orgId, finalModelName);
                            }
                            // The group row hash is written for every dp type, with the model uid
                            // as its id segment. The org hash is written only for the org type.
                            doGroupRowRedis(appModelCmd.getRowMetadata(), name,
                                    name1, finalModelName);
                        }
                ).exceptionally(throwable -> {
                    // The failure is swallowed after logging, so the saved rows stay committed.
                    log.error("doUpdateAppDpRow failed:{}", throwable);
                    return null;
                });
            }
        });
    }


    /**
     * @Description 保存用户列数据权限
     **/
    @Transactional(rollbackFor = Exception.class)
    public void doUpdateAppDpCol(AppPermAssingnCmd appModelCmd) {
        if (ObjUtil.isNull(appModelCmd)) {
            return;
        }
        //新增 修改操作
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        Date date = new Date();
        String username = currentUser.getUsername();
        Long orgId = appModelCmd.getOrgId();
        // Despite its name, srvModelId holds the service id and is used only to look up the
        // service name.
        Long srvModelId = appModelCmd.getSrvId();

        ServiceInfo serviceInfo = doServiceInfo(srvModelId);
        String name = serviceInfo.getName();

        // The same model id is queried twice: the uid comes from the first lookup and the model
        // name from the second.
        ServiceModel model = doServiceModel(appModelCmd.getSrvModelId());
        String uid = model.getUid();
        Long modelId = appModelCmd.getSrvModelId();
        ServiceModel serviceModel = doServiceMOdel(modelId);
        String modelName = null;
        if (ObjUtil.isNotNull(serviceModel)) {
            modelName=serviceModel.getModelName();
        }
        List<AppDpCol> listCol = new ArrayList<>();
        Long dpType = Long.valueOf(appModelCmd.getOrgType());
        // An entry with a colId updates that stored column, overlaid with col's properties when
        // given. If no row matches that id, nothing is saved or cached for the entry. An entry
        // without a colId inserts a new column whose modelMetaId is the entry's id.
        appModelCmd.getModelMetadata().forEach(col -> {
            AppDpCol dpCol = null;
            AppDpColCO appCol = col.getCol();
            if (ObjUtil.isNotNull(col.getColId())) {
                dpCol = appDpColGateway.queryAppDpColById(col.getColId());
                if (ObjUtil.isNotNull(dpCol)) {
                    if (ObjUtil.isNotNull(appCol)) {
                        // Copying col onto the loaded entity overwrites every matching property,
                        // including ones that col holds as null.
                        BeanUtils.copyProperties(col.getCol(), dpCol);
                    }
                    dpCol.setUpdateTime(date);
                    dpCol.setUpdateUser(username);
                    listCol.add(dpCol);
                    appDpColGateway.updateAppDpColById(dpCol);
                }
            } else {
                if (ObjUtil.isNotNull(appCol)) {
                    AppDpCol insertCol = new AppDpCol();
                    BeanUtils.copyProperties(appModelCmd, insertCol);
                    BeanUtils.copyProperties(appCol, insertCol);
                    if (dpType.equals(Constant.ORG_TYPE)) {
                        insertCol.setOrgId(appModelCmd.getOrgId());
                    } else {
                        insertCol.setGroupId(appModelCmd.getOrgId());
                    }
                    insertCol.setDpType(dpType);
                    insertCol.setModelMetaId(col.getId());
                    insertCol.setCreateTime(date);
                    insertCol.setCreateUser(username);
                    insertCol.setTenantId(tenantId);
                    // getRowType() must be non-null. For example, "dim" gives Constant.DESE_TYPE,
                    // and any other value gives Constant.DESE_TYPE_IN.
                    Integer deseType = col.getRowType().equals("dim") ? Constant.DESE_TYPE : Constant.DESE_TYPE_IN;
                    insertCol.setDeseType(deseType);
                    appDpColGateway.insertAppDpCol(insertCol);
                    listCol.add(insertCol);
                } else {
                    // Without col properties, the new column carries only the command's
                    // properties. Its replacement char therefore comes only from the command, and
                    // when that is blank the Redis field is stored as an empty map.
                    AppDpCol insertCol = new AppDpCol();
                    BeanUtils.copyProperties(appModelCmd, insertCol);
                    if (dpType.equals(Constant.ORG_TYPE)) {
                        insertCol.setOrgId(appModelCmd.getOrgId());
                    } else {
                        insertCol.setGroupId(appModelCmd.getOrgId());
                    }
                    insertCol.setDpType(dpType);
                    insertCol.setModelMetaId(col.getId());
                    insertCol.setCreateTime(date);
                    insertCol.setCreateUser(username);
                    insertCol.setTenantId(tenantId);
                    Integer deseType = col.getRowType().equals("dim") ? Constant.DESE_TYPE : Constant.DESE_TYPE_IN;
                    insertCol.setDeseType(deseType);
                    appDpColGateway.insertAppDpCol(insertCol);
                    listCol.add(insertCol);
                }
            }
            log.info(" insert col table 。。。");
        });
        String finalModelName = modelName;
        // This runs on the common fork-join pool right away, not after commit. It reads listCol,
        // so it caches the saved entities rather than the incoming command.
        CompletableFuture.runAsync(() -> {
                    //保存Redis（组织键只存组织的分配）
                    if (dpType.equals(Constant.ORG_TYPE)) {
                        doAppDpColAddRedis(listCol, name, orgId, finalModelName);
                    }
                    doGroupColdRedis(listCol, name, uid, finalModelName);
                }
        ).exceptionally(throwable -> {
            // Errors are logged and dropped, and they do not affect the database transaction.
            log.error("doAppDpColAddRedis failed:{}", throwable);
            return null;
        });
    }


    /**
     * Returns the service model with the given id. The query is the same as the one in
     * doServiceModel.
     */
    private ServiceModel doServiceMOdel(Long modelId) {
        return serviceModelGateway.queryServiceModel(new LambdaQueryWrapper<ServiceModel>()
                .eq(ServiceModel::getId, modelId));
    }

    /**
     * @Description 保存组织行数据权限到redis
     **/
    void doAppDpRowAddRedis(List<RowCmd> appDpRows, String modelName, Long orgId, String name) {
        // Example key: foton:application:datapermission:orgId:<service name>:<model name>:42:row.
        // A null name is concatenated as "null". The hash is cleared first, so only fields in
        // this list remain.
        String redisKey = "foton:application:datapermission:orgId:" + modelName + ":" + name + ":" + orgId + ":row";
        dpRedisTemplate.delete(redisKey);
        HashMap<String, Object> map = new HashMap<>();
        for (RowCmd appDpRow : appDpRows) {
            RowRedisCmd row = new RowRedisCmd();
            Long modelMetaId = appDpRow.getModelMetaId();
            // One metadata lookup per rule supplies the hash field name. Rules sharing a metadata
            // id overwrite each other, and the last one wins.
            ServiceModelMetaDate metaDate = doServiceModelMetaDate(modelMetaId);
            String fieldNote = metaDate.getFieldNote();
            // The dict number is translated to an operator code by operRal. A blank condition
            // value is stored as a single space.
            row.setOper(operRal(appDpRow.getDictNumber()));
            row.setVal(!StringUtils.hasText(appDpRow.getCondValue()) ? " " : appDpRow.getCondValue());
            map.put(fieldNote, row);
            // Each field is a separate HSET call, so a failure partway through leaves a partially
            // filled hash.
            dpRedisTemplate.opsForHash().put(redisKey, metaDate.getFieldName(), row);
        }

    }


    /**
     * Maps a comparison symbol or Chinese word to a short operator code. Matching is exact and
     * case-sensitive: ">=" and "大于等于" both give "ge", "等于" gives "contain", and "!=" gives
     * "uncontain". A null or blank code, or one that is not listed such as "IN", returns null.
     */
    String operRal(String code) {
        if (!StringUtils.hasText(code)) {
            return null;
        }
        switch (code) {
            case "in":
                return "contain";
            case "not in":
                return "uncontain";
            case ">":
                return "gt";
            case "<":
                return "lt";
            case ">=":
            case "大于等于":
                return "ge";
            case "<=":
                return "le";
            case "is not null":
                return "ne";
            case "is null":
                return "ie";
            case "大于":
                return "gt";
            case "小于":
                return "lt";
            case "小于等于":
                return "le";
            case "等于":
                return "contain";
            case "!=":
                return "uncontain";
            default:
                return null;
        }
    }

    /**
     * @Description 保存组织列数据权限到redis
     **/
    void doAppDpColAddRedis(List<AppDpCol> colList, String modelName, Long orgId, String name) {
        log.info(" begin redis table col 。。。");
        // The column hash is not deleted first, unlike the org row hash, so fields written by
        // earlier saves and absent from colList remain.
        String key = "foton:application:datapermission:orgId:" + modelName + ":" + name + ":" + orgId + ":col";
        HashMap<String, Object> map = new HashMap<>();
        for (AppDpCol dpCol : colList) {
            Long modelMetaId = dpCol.getModelMetaId();
            ServiceModelMetaDate metaDate = doServiceModelMetaDate(modelMetaId);
            // A column with no replacement text is stored as an empty map under its field name.
            if (!StringUtils.hasText(dpCol.getReplacedChar())) {
                String fieldName = metaDate.getFieldName();
                dpRedisTemplate.opsForHash().put(key, fieldName, new HashMap<>());
                continue;
            }
            ColRedisCmd col = new ColRedisCmd();
            // With no start index, deseType is COL_REPLIE, otherwise COL_DESE_TYPE. A missing
            // start or end index is filled with Constant.COL_DESE_TYPE.
            col.setDeseType(ObjUtil.isNull(dpCol.getStartInclude()) ? Constant.COL_REPLIE : Constant.COL_DESE_TYPE);
            col.setStartInclude(ObjUtil.isNull(dpCol.getStartInclude()) ? Constant.COL_DESE_TYPE : dpCol.getStartInclude());
            col.setEndExclude(ObjUtil.isNull(dpCol.getEndExclude()) ? Constant.COL_DESE_TYPE : dpCol.getEndExclude());

            String fieldName = metaDate.getFieldName();
            col.setReplacedChar(ObjUtil.isNull(dpCol.getReplacedChar()) ? "" : dpCol.getReplacedChar());
            map.put(fieldName, col);
            dpRedisTemplate.opsForHash().put(key, fieldName, col);
        }
        log.info(" end redis table col 。。。");
    }

    /**
     * @Description 保存权限分组模型数据行权限列表到Redis
     **/
    void doGroupRowRedis(List<RowCmd> appDpRows, String modelName, String groupId, String name) {
        // The key uses the datagroup prefix, and the groupId argument supplies the third segment.
        // This hash is never deleted, so fields from earlier saves stay unless overwritten.
        String redisKey = "foton:application:datapermission:datagroup:" + modelName + ":" + name + ":" + groupId + ":row";
        HashMap<String, Object> map = new HashMap<>();
        for (RowCmd appDpRow : appDpRows) {
            RowRedisCmd row = new RowRedisCmd();
            Long modelMetaId = appDpRow.getModelMetaId();
            ServiceModelMetaDate metaDate = doServiceModelMetaDate(modelMetaId);
            String fieldNote = metaDate.getFieldNote();
            row.setOper(operRal(appDpRow.getDictNumber()));
            row.setVal(!StringUtils.hasText(appDpRow.getCondValue()) ? " " : appDpRow.getCondValue());
            map.put(fieldNote, row);
            dpRedisTemplate.opsForHash().put(redisKey, metaDate.getFieldName(), row);
        }
    }

    /**
     * @Description 保存模型权限分组业务字段列表到Redis
     **/
    void doGroupColdRedis(List<AppDpCol> colList, String moudleName, String modelId, String name) {
        log.info(" begin redis table 。。。");
        String key = "foton:application:datapermission:datagroup:" + moudleName + ":" + name + ":" + modelId + ":col";
        HashMap<String, Object> map = new HashMap<>();
        for (AppDpCol dpCol : colList) {
            Long modelMetaId = dpCol.getModelMetaId();
            ServiceModelMetaDate metaDate = doServiceModelMetaDate(modelMetaId);
            if (!StringUtils.hasText(dpCol.getReplacedChar())) {
                String fieldName = metaDate.getFieldName();
                // Each field is deleted before it is put. These are two separate calls, so for a
                // moment between them the field is absent.
                dpRedisTemplate.opsForHash().delete(key, fieldName);
                dpRedisTemplate.opsForHash().put(key, fieldName, new HashMap<>());
                continue;
            }
            ColRedisCmd col = new ColRedisCmd();
            col.setDeseType(ObjUtil.isNull(dpCol.getStartInclude()) ? Constant.COL_REPLIE : Constant.COL_DESE_TYPE);
            col.setStartInclude(ObjUtil.isNull(dpCol.getStartInclude()) ? Constant.COL_DESE_TYPE : dpCol.getStartInclude());
            col.setEndExclude(ObjUtil.isNull(dpCol.getEndExclude()) ? Constant.COL_DESE_TYPE : dpCol.getEndExclude());
            String fieldName = metaDate.getFieldName();
            col.setReplacedChar(dpCol.getReplacedChar());
            map.put(fieldName, col);
            dpRedisTemplate.opsForHash().delete(key, fieldName);
            dpRedisTemplate.opsForHash().put(key, fieldName, col);
        }
        log.info(" end redis table 。。。");
    }


    /**
     * Looks up the service by its id column and returns whatever the gateway yields.
     */
    private ServiceInfo doServiceInfo(Long id) {
        QueryWrapper<ServiceInfo> wrapper = new QueryWrapper<ServiceInfo>();
        wrapper.eq("id", id);
        return serviceInfoGateway.queryServiceInfoById(wrapper);
    }

    /**
     * Returns the metadata record whose field name and note become hash field names.
     */
    private ServiceModelMetaDate doServiceModelMetaDate(Long modelMetaId) {
        return serviceModelMetaDateGateway.queryServiceMOdelMateDateBeaseById(modelMetaId);
    }

    private ServiceModel doServiceModel(Long id) {
        return serviceModelGateway.queryServiceModel(new LambdaQueryWrapper<ServiceModel>()
                .eq(ServiceModel::getId, id));
    }

}
