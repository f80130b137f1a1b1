/*
 * Declares tenant management on top of MyBatis-Plus IService<Tenant>, and every method takes a
 * TenantCmd. It pages into TeanantDO rows, wraps create, read, update, delete and state changes in
 * ReturnVO, and adds a tenant lookup returning LoginCO and a PackageLogDO query.
 */
package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.domain.system.dataobject.TenantInfoCo;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;

import java.util.List;

/**
 * <p>
 * 租户信息表 服务类
 * </p>
 */
public interface ITenantService extends IService<Tenant> {

    IPage<TeanantDO> pageList(TenantCmd cmd);

    ReturnVO<Boolean> addTenant(TenantCmd cmd);

    ReturnVO<TenantInfoCo> getTenantById(TenantCmd cmd);

    ReturnVO<Boolean> updateTenant(TenantCmd cmd);

    /**
     * Answers a Boolean about repetition as a call separate from addTenant, so callers can check a
     * TenantCmd before creating it.
     */
    ReturnVO<Boolean> queryRepetition(TenantCmd cmd);

    ReturnVO<Boolean> deleteTenant(TenantCmd cmd);

    ReturnVO<Boolean> updateTenantStatus(TenantCmd cmd);

    /**
     * A second state-change operation alongside updateTenantStatus, with the same TenantCmd
     * argument and ReturnVO<Boolean> result.
     */
    ReturnVO<Boolean> updateTenantEnableOrDisableState(TenantCmd tenantCmd);

    LoginCO selectTenant(TenantCmd cmd);

    /**
     * Returns PackageLogDO rows rather than FunPackage entities.
     */
    List<PackageLogDO> selectFunPackage(TenantCmd cmd);
}
