/*
 * Builds the row and column permission view of one organization or group over one service resource
 * model. execute checks the command, then loads the model's metadata entries through modelMetadata
 * and attaches to each entry the column permission that col finds for the given id. It then
 * gathers the row permission formulas through row, and packs both lists with the row operator
 * dictionary and the desensitization rule dictionary. When the type equals Constant.ORG_TYPE, the
 * filter column handed to the gateways is "org_id", and otherwise it is "group_id". A missing id
 * or type, or any exception thrown inside the try block, makes the method return null rather than
 * raise an error.
 */
package com.melrevan.foton.admin.commond.permission;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppDpColGateway;
import com.melrevan.foton.admin.domain.gateway.AppDpRowGateway;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelMetaDateGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.dataobject.AppDpColCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceModelMetadataDO;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.dto.clientobject.PermissionDataModelCO;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取行列权限接口
 */

@Service
public class PermissionAssignmentQueryRowColumnCmdExe {

    private static final Logger log = LoggerFactory.getLogger(PermissionAssignmentQueryRowColumnCmdExe.class);

    @Resource
    private AppDpRowGateway appDpRowGateway;
    @Resource
    private ServiceModelMetaDateGateway serviceModelMetaDateGateway;
    @Autowired
    private CommonService commonService;
    @Autowired
    private AppDpColGateway appDpColGateway;
    @Resource
    private DictGateway dictGateway;
    /**
     * 获取行列权限
     */
    public PermissionDataModelCO execute(PermissionAssignmentCmd permissionCmd){
        // Only a null command is rejected with a business exception, and every later problem ends
        // in a null result instead.
        if (ObjUtil.isNull(permissionCmd)){
            throw  new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        try {
            Long id = permissionCmd.getId();
            Long srvId = permissionCmd.getSrvId();
            Long srvModelId= permissionCmd.getSrvModelId();
            Long dpType= permissionCmd.getOrgType();

            // No gateway is called here, but srvModelId and appId are not checked and may reach
            // the queries as null.
            if (Objects.isNull(id) || Objects.isNull(dpType)) {
                return null;
            }
            //构造并返回用户部门/岗位和服务资源模型关系字段权限信息出参
            List<ServiceModelMetadataDO> list = new ArrayList<>();
            //服务资源模型元数据配置列表
            List<ServiceModelMetadataDO> models= modelMetadata(srvModelId);
            for (ServiceModelMetadataDO model : models) {
                Long serviceModelMetadataId = model.getId();
                // The metadata entry's own id goes into the parameter named srvModelId, which col
                // stores as metadataId. The command's orgType is passed twice, so dpType and
                // orgType always hold the same value.
                AppDpColCO colList =col(serviceModelMetadataId, id, dpType, permissionCmd.getOrgType());
                // An entry with no column permission is still added to the result, just with col
                // and colId left unset.
                if (ObjUtil.isNotNull(colList)){
                    model.setCol(colList);
                    model.setColId(colList.getId());
                }
                list.add(model);
            }
            //构造行权限信息出参
            List<AppRowCO> rowList= row(id, dpType, permissionCmd.getOrgType(),srvModelId,permissionCmd.getAppId());
            //查询脱敏方式字典列表
            Map<String, List<Dict>> dic = commonService.getDic();
            // The rule list is read straight from the dictionary entries of type "desen_rules".
            // The operator list is taken from the "rowOperator" key of commonService.getDic(),
            // which yields null if that key is absent.
            List<Dict> rule = dictGateway.selectDictList(new QueryWrapper<Dict>().eq("dict_type", "desen_rules"));
            return new PermissionDataModelCO(list, rowList, null, dic.get("rowOperator"), rule);
        } catch (Exception e) {
            // Every failure, including one from a lookup inside row or col, leaves the caller with
            // the same null as a missing id.
            log.error("获取行列权限失败：{}", e);
            return null;
        }
    }

    //获取基础数据
    private List<ServiceModelMetadataDO> modelMetadata(Long srvModelId) {
        //服务资源模型元数据配置列表
        QueryWrapper<ServiceModelMetaDate> qw = new QueryWrapper();
        // Only metadata rows whose is_deleted equals Constant.IS_DELETE for this model are read,
        // and an empty result gives an empty list with no column lookups.
        qw.eq("is_deleted",Constant.IS_DELETE);
        qw.eq("srv_model_id", srvModelId);
        List<ServiceModelMetaDate> model = serviceModelMetaDateGateway.queryServiceModelMetaDate(qw);
        List<ServiceModelMetadataDO> list = new ArrayList<>();
        model.forEach(mode ->{
            ServiceModelMetadataDO modelMeta = new ServiceModelMetadataDO();
            // Spring's copyProperties copies the properties with matching names and types, so
            // fields that exist only on the DO stay at their defaults.
            BeanUtils.copyProperties(mode, modelMeta);
            list.add(modelMeta);
        });
        return list;
    }



    private List<AppRowCO> row(Long id, Long dpType, Long orgType, Long srvModelId, Long appInfoId) {
        AppRowOrColDO row =new AppRowOrColDO();
        row.setId(id);
        // dpType is non-null when called from execute, so this branch only picks between the two
        // filter columns.
        if (Constant.ORG_TYPE.equals(dpType)){
            row.setSqlDef("org_id");
        }else{
            row.setSqlDef("group_id");
        }
        //公式类型：1 机构 0 岗位
        row.setOrgType(orgType);
        List<AppRowCO> list =new ArrayList<>();
        //行权限公式
        row.setSrvModelId(srvModelId);
        row.setAppInfoId(appInfoId);
        log.info("id:{},sqlDef:{},orgType:{},srvModelId:{}",row.getId(),row.getSqlDef(),row.getOrgType(),row.getSrvModelId());
        List<AppRowCO> appRowCOS = appDpRowGateway.queryAppDpRowmodelList(row);
        for (AppRowCO appRowCO : appRowCOS){
            Long dictOperatorId = appRowCO.getDictOperatorId();
            // There is one dictionary lookup per row formula. If an operator id has no dictionary
            // entry, getLabel throws, and execute then returns null for the whole request.
            Dict dict = dictGateway.selectDictById(dictOperatorId);
            appRowCO.setDictNumber(dict.getLabel());
            list.add(appRowCO);
        }
        log.info("rowMetadata size:{}",list.size());
        return list;
    }

    //指定用户部门/岗位，查询元数据对应的列
    private AppDpColCO col(Long srvModelId,Long id,Long dpType,Long orgType) {
        AppRowOrColDO col =new AppRowOrColDO();
        col.setId(id);
        col.setMetadataId(srvModelId);
        // The orgType set further down replaces this value, and from execute both hold the same
        // number.
        col.setOrgType(dpType);
        if (Objects.equals(dpType,Constant.ORG_TYPE)){
            col.setSqlDef("org_id");
        }else{
            col.setSqlDef("group_id");
        }
        //公式类型：1 机构 0 岗位
        col.setOrgType(orgType);

        // The gateway returns at most one column permission record for a given metadata id and
        // organization.
        AppDpColCO appDpColCO = appDpColGateway.queryAppDpColModelList(col);

        if (ObjUtil.isNull(appDpColCO)){
            return null;
        }

        // For example, a record with startInclude null is marked "overall_repla", while one with
        // any start position, such as 2, is marked "partial_repla".
        String deseType= ObjUtil.isNull(appDpColCO.getStartInclude()) ? "overall_repla" : "partial_repla";
        appDpColCO.setDeseType(deseType);
        return appDpColCO;
    }

}
