/*
 * Keeps one function-package row per tenant, looked up by tenant_id. The other operations hand the
 * caller's wrapper to the DAO and return its row count.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantFunPackageGateway;
import com.melrevan.foton.admin.domain.system.TenantFunPackage;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantFunPackageDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TenantFunPackageGatewayImpl implements TenantFunPackageGateway {
    @Autowired
    private TenantFunPackageDao tenantFunPackageDao;

    @Override
    public TenantFunPackage selectOne(Long tenantId) {
        QueryWrapper<TenantFunPackage> tenantFunPackageQueryWrapper = new QueryWrapper<>();
        // Filters on the tenant_id column only. selectOne therefore throws if a tenant has more
        // than one package row, and returns null if it has none.
        tenantFunPackageQueryWrapper.eq("tenant_id", tenantId);
        return tenantFunPackageDao.selectOne(tenantFunPackageQueryWrapper);
    }

    @Override
    public Integer insert(TenantFunPackage tenantFunPackage) {
        return tenantFunPackageDao.insert(tenantFunPackage);
    }

    @Override
    public Integer update(TenantFunPackage tenantFunPackage, QueryWrapper<TenantFunPackage> queryWrapper) {
        // Writes the entity's values to every row the wrapper matches and returns how many rows
        // changed. A wrapper on tenant_id limits the update to one tenant.
        return tenantFunPackageDao.update(tenantFunPackage, queryWrapper);
    }

    @Override
    public Integer delete(QueryWrapper<TenantFunPackage> queryWrapper) {
        return tenantFunPackageDao.delete(queryWrapper);
    }
}
