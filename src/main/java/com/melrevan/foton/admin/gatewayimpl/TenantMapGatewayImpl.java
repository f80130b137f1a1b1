/*
 * Spring component that implements the tenant-map gateway by passing each call unchanged to the
 * MyBatis-Plus mapper. The domain layer builds its own query wrappers, and the mapper is the only
 * state this class holds.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantMapGateway;
import com.melrevan.foton.admin.domain.system.TenantMap;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantMapDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TenantMapGatewayImpl implements TenantMapGateway {
    @Autowired
    private TenantMapDao tenantMapDao;
    @Override
    public Integer insert(TenantMap entity) {
        return tenantMapDao.insert(entity);
    }

    @Override
    public List<TenantMap> selectList(QueryWrapper<TenantMap> tenantMapQueryWrapper) {
        return tenantMapDao.selectList(tenantMapQueryWrapper);
    }

    @Override
    public Integer delete(QueryWrapper<TenantMap> userIdArr) {
        return tenantMapDao.delete(userIdArr);
    }
}
