/*
 * Inserts, looks up and updates service model rows through the DAO, using a lambda wrapper for
 * lookups.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.ServiceModelGateway;
import com.melrevan.foton.admin.domain.system.ServiceModel;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceModelDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceModelGatewayImpl extends ServiceImpl<ServiceModelDao, ServiceModel> implements ServiceModelGateway {

    @Resource
    private ServiceModelDao serviceModelDao;

    @Override
    public Long insertServiceModel(ServiceModel serviceModel) {
        this.serviceModelDao.insert(serviceModel);
        // The caller receives the id set on the entity by the insert.
        return serviceModel.getId();
    }

    @Override
    public ServiceModel queryServiceModel(LambdaQueryWrapper<ServiceModel> lqw) {
        // The lambda wrapper must narrow the result to one row: selectOne throws for several
        // matches and returns null for none.
        return this.serviceModelDao.selectOne(lqw);
    }

    @Override
    public void updateServiceModel(ServiceModel serviceModel) {
        this.serviceModelDao.updateById(serviceModel);
    }
}
