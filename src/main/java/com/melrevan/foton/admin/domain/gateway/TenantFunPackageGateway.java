/*
 * Declares storage for a tenant's function package row: fetch one by tenant id, insert, and update
 * or delete the rows a caller-built wrapper matches.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.TenantFunPackage;

public interface TenantFunPackageGateway {
    TenantFunPackage selectOne(Long tenantId);
    Integer insert(TenantFunPackage tenantFunPackageRel);

    Integer update(TenantFunPackage tenantFunPackageRel,QueryWrapper<TenantFunPackage> wrapper);

    Integer delete(QueryWrapper<TenantFunPackage> wrapper);

}
