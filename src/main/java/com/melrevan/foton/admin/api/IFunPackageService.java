/*
 * Declares function-package management on top of MyBatis-Plus IService<FunPackage>. It provides
 * paged and full listing, a single lookup returning a FunPackageCO, void add, update, delete and
 * status changes, and a query for tenants' packages.
 */
package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.dto.FunPackageCmd;
import com.melrevan.foton.admin.dto.TenantPackageCmd;
import com.melrevan.foton.admin.dto.clientobject.FunPackageCO;
import com.melrevan.foton.admin.dto.clientobject.TenantCo;

import java.util.List;

/**
 * <p>
 * 功能包 服务类
 * </p>
 */
public interface IFunPackageService extends IService<FunPackage> {

    IPage<FunPackage> pageList(FunPackageCmd cmd);

    /**
     * Looks up by a FunPackageCmd rather than a bare id and returns the client object
     * FunPackageCO, not the FunPackage entity.
     */
    FunPackageCO getFunPackageById(FunPackageCmd cmd);

    void addFunPackage(FunPackageCmd cmd);

    void updateFunPackage(FunPackageCmd cmd);

    void deleteFunPackage(FunPackageCmd cmd);

    void updateFunPackageStatus(FunPackageCmd cmd);

    /**
     * Takes no filter, so it returns FunPackage entities without paging.
     */
    List<FunPackage> queryList();

    /**
     * 查询租户所行使功能包
     * @param tenantPackageCmd 租户名相关
     * @return List<TenantCo>
     */
    List<TenantCo> queryTenantFunPackage(TenantPackageCmd tenantPackageCmd);
}
