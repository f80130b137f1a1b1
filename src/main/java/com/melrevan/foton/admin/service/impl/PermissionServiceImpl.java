/*
 * Handles permissions in two areas. One is defining them: paging, resource lookup by apply id,
 * add, details, update and opera. The other is assigning data permissions: the group tree, row and
 * column permissions, data-model distribution, revoking and recording desensitization, and reading
 * service-model metadata. Each method forwards its argument unchanged to exactly one executor and
 * returns that executor's result unchanged. The class doesn't extend MyBatis-Plus ServiceImpl, so
 * it offers no inherited CRUD, and it opens no transaction itself.
 */
package com.melrevan.foton.admin.service.impl;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.PermissionService;
import com.melrevan.foton.admin.commond.col.AppDpColCmdExe;
import com.melrevan.foton.admin.commond.col.AppDpColDateBaseCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionAddCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionAssignDeleteRevokeDataCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionAssignmentDataModelCmeExe;
import com.melrevan.foton.admin.commond.permission.PermissionAssignmentGroupTreeCmeExe;
import com.melrevan.foton.admin.commond.permission.PermissionAssignmentQueryCmeExe;
import com.melrevan.foton.admin.commond.permission.PermissionAssignmentQueryRowColumnCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionDetailsCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionGetResourceByApplyIdCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionOperaCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionPageCmdExe;
import com.melrevan.foton.admin.commond.permission.PermissionUpdateCmdExe;
import com.melrevan.foton.admin.commond.servicemodelmetadate.ServiceModelMetaDateQueryRowTypeCmdExe;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.AppDpColCmd;
import com.melrevan.foton.admin.dto.AppPermAssingnCmd;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.dto.clientobject.PermModelCO;
import com.melrevan.foton.admin.dto.clientobject.PermissionCO;
import com.melrevan.foton.admin.dto.clientobject.PermissionDataModelCO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 权限定义与数据权限分配
 */
@Service
public class PermissionServiceImpl implements PermissionService {

    @Resource
    private PermissionPageCmdExe permissionPageCmdExe;

    @Resource
    private PermissionGetResourceByApplyIdCmdExe permissionGetResourceByApplyIdCmdExe;

    @Resource
    private PermissionAddCmdExe permissionAddCmdExe;

    @Resource
    private PermissionDetailsCmdExe permissionDetailsCmdExe;

    @Resource
    private PermissionUpdateCmdExe permissionUpdateCmdExe;

    @Resource
    private PermissionOperaCmdExe permissionOperaCmdExe;

    @Resource
    private PermissionAssignmentQueryCmeExe permissionAssignmentQueryCmeExe;

    @Resource
    private PermissionAssignmentGroupTreeCmeExe permissionAssignmentGroupTreeCmeExe;

    @Resource
    private PermissionAssignmentQueryRowColumnCmdExe permissionAssignmentQueryRowColumnCmdExe;

    @Resource
    private PermissionAssignmentDataModelCmeExe permissionAssignmentDataModelCmeExe;

    @Resource
    private PermissionAssignDeleteRevokeDataCmdExe permissionAssignDeleteRevokeDataCmdExe;

    /**
     * Metadata executor from another package, used only by queryServiceModelMetaDate.
     */
    @Resource
    private ServiceModelMetaDateQueryRowTypeCmdExe serviceModelMetaDateQueryRowTypeCmdExe;

    /**
     * These two AppDpCol executors serve the desensitization write and read respectively.
     */
    @Resource
    private AppDpColCmdExe appDpColCmdExe;

    @Resource
    private AppDpColDateBaseCmdExe appDpColDateBaseCmdExe;

    @Override
    public IPage<PermissionDO> page(PermissionCmd permissionCmd) {
        return permissionPageCmdExe.execute(permissionCmd);
    }

    @Override
    public List<ServiceResource> getResourceByApplyId(PermissionCmd permissionCmd) {
        return permissionGetResourceByApplyIdCmdExe.execute(permissionCmd);
    }

    /**
     * Add and update return nothing, so any failure reaches the caller only as an exception from
     * the executor.
     */
    @Override
    public void add(PermissionCmd permissionCmd) {
        permissionAddCmdExe.execute(permissionCmd);
    }

    @Override
    public PermissionCO details(PermissionCmd permissionCmd) {
        return permissionDetailsCmdExe.execute(permissionCmd);
    }

    @Override
    public void update(PermissionCmd permissionCmd) {
        permissionUpdateCmdExe.execute(permissionCmd);
    }

    /**
     * Shares details' PermissionCmd input and PermissionCO output but runs a separate executor, so
     * matching signatures say nothing about matching results.
     */
    @Override
    public PermissionCO opera(PermissionCmd permissionCmd) {
        return permissionOperaCmdExe.execute(permissionCmd);
    }

    /**
     * Takes a PermissionAssignmentCmd despite the parameter name permissionCmd, and pages
     * PermissionAssignmentDO rows.
     */
    @Override
    public IPage<PermissionAssignmentDO> queryPermissionAssignment(PermissionAssignmentCmd permissionCmd) {
        return permissionAssignmentQueryCmeExe.execute(permissionCmd);
    }

    @Override
    public List<PermModelCO> queryPermissionGroupTree(PermissionAssignmentCmd permissionAssignmentCmd) {
        return permissionAssignmentGroupTreeCmeExe.execute(permissionAssignmentCmd);
    }

    @Override
    public PermissionDataModelCO queryRowColumnPermissions(PermissionAssignmentCmd permissionAssignmentCmd) {
        return permissionAssignmentQueryRowColumnCmdExe.execute(permissionAssignmentCmd);
    }

    /**
     * The only assignment method taking AppPermAssingnCmd instead of PermissionAssignmentCmd,
     * whatever the parameter is called.
     */
    @Override
    public void updateDistributionDataModel(AppPermAssingnCmd permissionAssignmentCmd) {
        permissionAssignmentDataModelCmeExe.execute(permissionAssignmentCmd);
    }

    /**
     * Revoking goes through an assignment executor with a PermissionAssignmentCmd, while
     * insertRevokeDataDesensitization below writes through an AppDpCol executor with an
     * AppDpColCmd; the pair uses different command types.
     */
    @Override
    public void deleteRevokeDataDesensitization(PermissionAssignmentCmd permissionAssignmentCmd) {
        permissionAssignDeleteRevokeDataCmdExe.execute(permissionAssignmentCmd);
    }

    /**
     * Served by a service-model metadata executor, although it takes the assignment command.
     */
    @Override
    public List<ServiceModelMetaDate> queryServiceModelMetaDate(PermissionAssignmentCmd permissionAssignmentCmd) {
        return serviceModelMetaDateQueryRowTypeCmdExe.execute(permissionAssignmentCmd);
    }

    @Override
    public void insertRevokeDataDesensitization(AppDpColCmd appDpColl) {
        appDpColCmdExe.execute(appDpColl);
    }

    /**
     * The only method here whose result comes wrapped in ReturnVO; its AppDpCol payload and status
     * are the executor's.
     */
    @Override
    public ReturnVO<AppDpCol> queryDataDesensitization(AppDpColCmd appDpColl) {
        return appDpColDateBaseCmdExe.execute(appDpColl);
    }
}
