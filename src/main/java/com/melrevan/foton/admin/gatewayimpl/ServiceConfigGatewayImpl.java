/*
 * Stores and reads service configuration rows by passing each call straight to the injected DAO.
 * It also inherits the generic MyBatis-Plus service methods from ServiceImpl. The caller builds
 * every query wrapper, so all filtering rules live with the caller.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.ServiceConfigGateway;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceConfigDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceConfigGatewayImpl extends ServiceImpl<ServiceConfigDao, ServiceConfig> implements ServiceConfigGateway {

    @Resource
    private ServiceConfigDao serviceConfigDao;

    @Override
    public Long insertServiceConfig(ServiceConfig serviceConfig) {
        // The DAO's row count is discarded, and the method returns the id the entity holds after
        // the insert, which is the key written back to it.
        serviceConfigDao.insert(serviceConfig);
        return serviceConfig.getId();
    }

    @Override
    public List<ServiceConfig> quseryServiceConfigBySrvId(Long srvId) {
        return serviceConfigDao.selectServiceConfigBySrvId(srvId);
    }

    @Override
    public List<ServiceConfig> queryServiceConfig(QueryWrapper<ServiceConfig> qw) {
        return this.serviceConfigDao.selectList(qw);
    }

    @Override
    public ServiceConfig queryServiceConfigByUid(QueryWrapper<ServiceConfig> qw) {
        // The wrapper must match at most one row: MyBatis selectOne returns null when nothing
        // matches and throws when more than one row matches.
        return this.serviceConfigDao.selectOne(qw);
    }

    @Override
    public void updateServiceConfig(ServiceConfig serviceConfig) {
        this.serviceConfigDao.updateById(serviceConfig);
    }
}
