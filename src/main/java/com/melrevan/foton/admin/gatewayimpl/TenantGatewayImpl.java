/*
 * Gives the tenant domain access to tenant rows. Paging, counting and CRUD delegate to the DAO
 * with caller-built wrappers. Custom DAO queries resolve the tenants tied to a user and the user
 * count of a tenant. Most methods return the DAO's result unchanged; insertTenant turns the insert
 * count into an id or null.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TenantGatewayImpl implements TenantGateway {
    @Autowired
    private TenantDao tenantDao;

    @Override
    public IPage<Tenant> selectPage(Page<Tenant> tenantPage, QueryWrapper<Tenant> tenantQueryWrapper) {
        return tenantDao.selectPage(tenantPage, tenantQueryWrapper);
    }

    @Override
    public Integer insert(Tenant tenant) {
        return tenantDao.insert(tenant);
    }

    @Override
    public Tenant selectById(Long tenantId) {
        return tenantDao.selectById(tenantId);
    }

    @Override
    public Long selectCount(QueryWrapper<Tenant> queryWrapper) {
        // MyBatis-Plus returns the count as Long, and it is passed through without narrowing.
        return tenantDao.selectCount(queryWrapper);
    }

    @Override
    public Integer updateById(Tenant tenant) {
        // Returns the affected-row count, so 0 means no tenant had the entity's id.
        return tenantDao.updateById(tenant);
    }

    @Override
    public Integer deleteById(Long tenantId) {
        return tenantDao.deleteById(tenantId);
    }

    @Override
    public List<Tenant> selectList(LambdaQueryWrapper<Tenant> queryWrapper) {
        return tenantDao.selectList(queryWrapper);
    }


    @Override
    public Long insertTenant(Tenant tenant) {
        int insert = tenantDao.insert(tenant);
        // A count of 0 returns null instead of an id, so callers must null-check before using the
        // result as a key.
        if (insert > 0) {
            return tenant.getId();
        }
        return null;
    }

    /**
     * 自定义的sql查询
     */
    @Override
    public IPage<TeanantDO> queryTenantList(Page<Tenant> tenantPage, TenantCmd tenantCmd, Long userId) {
        // The page is typed on Tenant, but the filled result holds TeanantDO rows. The page,
        // command and user id pass to the DAO unchanged.
        return tenantDao.selectTenantList(tenantPage, tenantCmd, userId);
    }

    @Override
    public Tenant selectOne(LambdaQueryWrapper<Tenant> qw) {
        // The lambda wrapper must narrow to one row: selectOne throws when several tenants match
        // and returns null when none does.
        return tenantDao.selectOne(qw);
    }

    @Override
    public List<Tenant> getAdminTenantInfo(Long userId) {
        return tenantDao.getTenantList(userId);
    }

    @Override
    public List<Tenant> queryAdminTenantList(QueryWrapper<Tenant> qw) {
        return tenantDao.selectList(qw);
    }

    @Override
    public List<Tenant> queryAdminTenanByUserIdList(Long userId) {
        return this.tenantDao.selectAdminTenanByUserIdList(userId);
    }

    @Override
    public Integer queryUserSize(Long tenantId) {
        // Delegates to the DAO's queryAddUserSize and returns its Integer as is.
        return this.tenantDao.queryAddUserSize(tenantId);
    }

    @Override
    public List<String> queryAdminTenanIdByUserIdList(Long userId) {
        // Returns the ids as strings; queryAdminTenanIdByUserId below returns the same kind of
        // lookup as Long values.
        return this.tenantDao.queryAdminTenanIdByUserIdList(userId);
    }

    @Override
    public void updateByWrapper(LambdaUpdateWrapper<Tenant> wrapper) {
        // With a null entity, the SET clause comes only from set calls on the wrapper, and its
        // conditions pick the rows. The updated-row count is discarded.
        this.tenantDao.update(null, wrapper);
    }

    @Override
    public List<Long> queryAdminTenanIdByUserId(Long userId) {
        return this.tenantDao.queryAdminTenanIdByUserId(userId);
    }

}
