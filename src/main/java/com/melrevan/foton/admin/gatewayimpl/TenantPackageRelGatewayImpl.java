/*
 * Spring service that writes and reads a tenant's package bindings through three mappers: one for
 * tenant rows, one for relation rows and one for log rows. Each write turns the mapper's
 * affected-row count into a boolean that is true when at least one row changed, so matching no
 * rows reads as failure.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantPackageRelGateway;
import com.melrevan.foton.admin.domain.system.TenantPackageLog;
import com.melrevan.foton.admin.domain.system.TenantPackageRel;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantPackageLogDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantPackageRelDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TenantPackageRelGatewayImpl implements TenantPackageRelGateway {

    @Resource
    TenantDao tenantDao;

    @Resource
    private TenantPackageRelDao tenantPackageRelDao;
    @Resource
    private TenantPackageLogDao tenantPackageLogDao;

    @Override
    public boolean insertTenantPackageRel(TenantPackageRel rel) {
        return tenantPackageRelDao.insert(rel) > 0;
    }

    @Override
    public boolean deleteByTenantId(Long id) {
        return tenantDao.deleteById(id) > 0;
    }

    @Override
    public boolean deleteRelByTenantId(Long id) {
        QueryWrapper<TenantPackageRel> queryWrapper = new QueryWrapper<>();
        // The column is named as a raw string, so it must match the table schema; all relation
        // rows of the tenant are removed.
        queryWrapper.eq("tenant_id",id);
        return tenantPackageRelDao.delete(queryWrapper) > 0;
    }

    @Override
    public boolean insertTenantPackagelog(TenantPackageLog rel) {
        return tenantPackageLogDao.insert(rel) > 0;
    }

    @Override
    public List<Long> queryCurrPackage(Long tenantId) {
        return tenantPackageRelDao.queryCurrPackageId(tenantId);
    }
}
