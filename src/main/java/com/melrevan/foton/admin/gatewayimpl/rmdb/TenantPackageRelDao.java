/*
 * Mapper for TenantPackageRel rows that adds a query returning the package ids linked to one
 * tenant id.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.TenantPackageRel;

import java.util.List;

public interface TenantPackageRelDao extends BaseMapper<TenantPackageRel> {


    List<Long> queryCurrPackageId(Long tenantId);
    
}
