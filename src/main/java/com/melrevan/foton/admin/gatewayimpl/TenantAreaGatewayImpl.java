/*
 * Thin pass-through to the tenant area DAO that returns the DAO's row counts unchanged.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantAreaGateway;
import com.melrevan.foton.admin.domain.system.TenantArea;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantAreaDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TenantAreaGatewayImpl implements TenantAreaGateway {
    @Autowired
    private TenantAreaDao tenantAreaDao;

    @Override
    public Integer insert(TenantArea tenantArea) {
        // Returns the affected-row count; 1 means the row was written.
        return tenantAreaDao.insert(tenantArea);
    }

    @Override
    public List<TenantArea> selectList(QueryWrapper<TenantArea> queryWrapper) {
        return tenantAreaDao.selectList(queryWrapper);
    }

    @Override
    public Integer delete(QueryWrapper<TenantArea> queryWrapper) {
        // Returns how many rows the wrapper matched and removed. An empty wrapper adds no WHERE
        // condition.
        return tenantAreaDao.delete(queryWrapper);
    }
}
