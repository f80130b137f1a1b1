/*
 * Stores and reads service resource rows through the DAO and inherits ServiceImpl's generic
 * methods. Callers pass either a string-column QueryWrapper or a LambdaQueryWrapper. A custom DAO
 * query resolves the resources configured for a role within a tenant.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.ServiceResourceGateway;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceResourceDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ServiceResourceGatewayImpl extends ServiceImpl<ServiceResourceDao, ServiceResource> implements ServiceResourceGateway {

    @Resource
    private ServiceResourceDao serviceResourceDao;


    @Override
    public Long insertServiceResource(ServiceResource serviceResource) {
        this.serviceResourceDao.insert(serviceResource);
        // Returns the id written back to the entity by the insert, not the row count.
        return serviceResource.getId();
    }

    @Override
    public List<ServiceResource> selectserviceResourceList(QueryWrapper<ServiceResource> wrapper) {
        return this.serviceResourceDao.selectList(wrapper);
    }

    @Override
    public ServiceResource queryServiceResour(LambdaQueryWrapper<ServiceResource> lqw) {
        // The wrapper must select at most one row: selectOne throws on several matches and returns
        // null on none.
        return this.serviceResourceDao.selectOne(lqw);
    }

    @Override
    public void updateServiceResource(ServiceResource serviceResource) {
       this.serviceResourceDao.updateById(serviceResource);
    }

    @Override
    public List<ServiceResource> queryRoleConfiguration(Long roleId, Long tenantId) {
        // Arguments go to the custom query in the order role id, then tenant id.
        return this.serviceResourceDao.selectRoleConfiguration(roleId,tenantId);
    }

    @Override
    public List<ServiceResource> selectserviceResourceList(LambdaQueryWrapper<ServiceResource> wrapper) {
        // Overloads the QueryWrapper version, so a null argument needs a cast to pick one.
        return this.serviceResourceDao.selectList(wrapper);
    }
}
