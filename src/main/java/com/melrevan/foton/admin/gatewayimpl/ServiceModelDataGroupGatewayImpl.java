/*
 * Stores, reads, updates and deletes service model data group rows through the injected DAO, with
 * the caller supplying query wrappers. ServiceImpl adds the inherited generic service methods on
 * top.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.ServiceModelDataGroupGateway;
import com.melrevan.foton.admin.domain.system.ServiceModelDataGroup;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceModelDataGroupDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceModelDataGroupGatewayImpl extends ServiceImpl<ServiceModelDataGroupDao, ServiceModelDataGroup> implements ServiceModelDataGroupGateway {

    @Resource
    private ServiceModelDataGroupDao serviceModelDataGroupDao;

    @Override
    public Long insetServiceModelDataGroup(ServiceModelDataGroup serviceModelDataGroup) {
        this.serviceModelDataGroupDao.insert(serviceModelDataGroup);
        // Returns the id held by the entity after insert; the DAO's row count is not checked.
        return serviceModelDataGroup.getId();
    }

    @Override
    public List<ServiceModelDataGroup> queryServiceModelDataGroupList(QueryWrapper<ServiceModelDataGroup> dataGroup) {
        return this.serviceModelDataGroupDao.selectList(dataGroup);
    }

    @Override
    public ServiceModelDataGroup queryServiceModelDataGroup(QueryWrapper<ServiceModelDataGroup> qw) {
        // Only for wrappers that match at most one row: selectOne throws when more than one row
        // matches and gives null when none does.
        return this.serviceModelDataGroupDao.selectOne(qw);
    }

    @Override
    public void updateServiceModelDataGroup(ServiceModelDataGroup serviceModelDataGroup) {
        this.serviceModelDataGroupDao.updateById(serviceModelDataGroup);
    }

    @Override
    public void deleteById(Long id) {
        // The delete count is discarded, so a missing id passes silently.
        this.serviceModelDataGroupDao.deleteById(id);
    }
}
