/*
 * Spring service for tenants that mostly forwards a TenantCmd to one of ten injected command
 * executors and returns what they produce. addTenant alone does work in this class: before the add
 * executor runs, it checks that the command names an administrator and that the admin user table
 * holds a row with that id. Extending MyBatis-Plus ServiceImpl with TenantDao also exposes the
 * generic tenant CRUD methods. Depending on the method, results come back as a ReturnVO, a bare
 * IPage, a LoginCO or a list.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.melrevan.foton.admin.api.ITenantService;
import com.melrevan.foton.admin.commond.packagelog.FunPackageQueryListPackageInfoCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantAddTenantCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantDeleteTenantCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantEnableOrDisableStateCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantGetTenantByIdCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantPageListCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantQueryRepetitionCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantSelectTenantCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantUpdateTenantCmdExe;
import com.melrevan.foton.admin.commond.tenant.TenantUpdateTenantStatusCmdExe;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.domain.system.dataobject.TenantInfoCo;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantDao;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 租户
 */
@Service
public class TenantServiceImpl extends ServiceImpl<TenantDao, Tenant> implements ITenantService {

    @Resource
    private TenantPageListCmdExe tenantPageListCmdExe;

    @Resource
    private TenantAddTenantCmdExe tenantAddTenantCmdExe;

    @Resource
    private TenantGetTenantByIdCmdExe tenantGetTenantByIdCmdExe;

    @Resource
    private TenantUpdateTenantCmdExe tenantUpdateTenantCmdExe;

    @Resource
    private TenantQueryRepetitionCmdExe tenantQueryRepetitionCmdExe;

    @Resource
    private TenantDeleteTenantCmdExe tenantDeleteTenantCmdExe;

    @Resource
    private TenantUpdateTenantStatusCmdExe tenantUpdateTenantStatusCmdExe;

    @Resource
    private TenantEnableOrDisableStateCmdExe tenantEnableOrDisableStateCmdExe;

    @Resource
    private TenantSelectTenantCmdExe tenantSelectTenantCmdExe;

    @Resource
    private FunPackageQueryListPackageInfoCmdExe funPackageQueryListPackageInfoCmdExe;

    /**
     * Used only by addTenant, to confirm that the administrator exists before a tenant is created.
     */
    @Resource
    private AdminUserGateway adminUserGateway;

    @Override
    public IPage<TeanantDO> pageList(TenantCmd cmd) {
        return tenantPageListCmdExe.execute(cmd);
    }

    /**
     * 指定的管理员必须是已有用户
     */
    @Override
    public ReturnVO<Boolean> addTenant(TenantCmd cmd) {
        // The || short-circuits, so a null admin id throws without a database query. Otherwise the
        // gateway looks up the AdminUser whose id equals the given one, and a null result also
        // throws. Example: adminMemberId 7 with no user 7 raises ERROR_POST_PARAM, and the tenant
        // is never added.
        if (Objects.isNull(cmd.getAdminMemberId()) || Objects.isNull(adminUserGateway.selectUserInfo(
                Wrappers.<AdminUser>lambdaQuery().eq(AdminUser::getId, cmd.getAdminMemberId())))) {
            // Throwing here, instead of returning a failed ReturnVO, means the add executor is
            // never reached on bad input.
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        return tenantAddTenantCmdExe.execute(cmd);
    }

    @Override
    public ReturnVO<TenantInfoCo> getTenantById(TenantCmd cmd) {
        return tenantGetTenantByIdCmdExe.execute(cmd);
    }

    @Override
    public ReturnVO<Boolean> updateTenant(TenantCmd cmd) {
        return tenantUpdateTenantCmdExe.execute(cmd);
    }

    @Override
    public ReturnVO<Boolean> queryRepetition(TenantCmd cmd) {
        return tenantQueryRepetitionCmdExe.execute(cmd);
    }

    @Override
    public ReturnVO<Boolean> deleteTenant(TenantCmd cmd) {
        return tenantDeleteTenantCmdExe.execute(cmd);
    }

    @Override
    public ReturnVO<Boolean> updateTenantStatus(TenantCmd cmd) {
        // Only the tenant id is passed on, so other fields set on the command play no part in this
        // call.
        return tenantUpdateTenantStatusCmdExe.execute(cmd.getId());
    }

    /**
     * Unlike updateTenantStatus, this passes the whole command, so the executor can read more than
     * the id.
     */
    @Override
    public ReturnVO<Boolean> updateTenantEnableOrDisableState(TenantCmd tenantCmd) {
        return tenantEnableOrDisableStateCmdExe.execute(tenantCmd);
    }

    @Override
    public LoginCO selectTenant(TenantCmd cmd) {
        return tenantSelectTenantCmdExe.execute(cmd);
    }

    /**
     * Returns PackageLogDO records from an executor in the packagelog package, given the whole
     * tenant command.
     */
    @Override
    public List<PackageLogDO> selectFunPackage(TenantCmd cmd) {
        return funPackageQueryListPackageInfoCmdExe.execute(cmd);
    }
}
