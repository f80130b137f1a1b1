/*
 * Reads and writes service model metadata rows. Plain CRUD goes through DAO methods taking
 * wrappers or ids. Two custom queries return ServiceModelMetaDateDO projections keyed by a type
 * value plus a model or record id.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.ServiceModelMetaDateGateway;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceModelMetaDateDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceModelMetaDateDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceModelMetaDateGatewayImpl extends ServiceImpl<ServiceModelMetaDateDao, ServiceModelMetaDate> implements ServiceModelMetaDateGateway {

    @Resource
    private ServiceModelMetaDateDao serviceModelMetaDateDao;


    @Override
    public boolean insertServiceModelMetaDate(ServiceModelMetaDate serviceModelMetaDate) {
        // True only when the insert affected at least one row; no id is returned.
        return  this.serviceModelMetaDateDao.insert(serviceModelMetaDate) > 0;
    }

    @Override
    public List<ServiceModelMetaDateDO> queryModelMetaDate(Long bigDpType, Long modelId) {
        // Arguments pass positionally to the custom DAO query, bigDpType first, and the rows come
        // back as DO projections rather than entities.
        return this.serviceModelMetaDateDao.selectModelMetaDate(bigDpType,modelId);
    }

    @Override
    public List<ServiceModelMetaDateDO> queryModelMetaDateOrgId(Long bigDpType, Long id) {
        // Same shape as queryModelMetaDate, but the second argument goes to a different DAO query.
        return this.serviceModelMetaDateDao.selectModelMetaDateDateOrgId(bigDpType,id);

    }

    @Override
    public List<ServiceModelMetaDate> queryServiceModelMetaDate(QueryWrapper<ServiceModelMetaDate> qw) {
        return this.serviceModelMetaDateDao.selectList(qw);
    }

    @Override
    public ServiceModelMetaDate queryModelMetaDateByUid(QueryWrapper<ServiceModelMetaDate> qw) {
        // The wrapper must match at most one row, or selectOne throws; no match yields null.
        return this.serviceModelMetaDateDao.selectOne(qw);
    }

    @Override
    public void updateServiceModelMetaDate(ServiceModelMetaDate modelMetaDate) {
        this.serviceModelMetaDateDao.updateById(modelMetaDate);
    }

    @Override
    public ServiceModelMetaDate queryServiceMOdelMateDateBeaseById(Long id) {
        // Looks up by primary key and returns null when no row has that id.
        return this.serviceModelMetaDateDao.selectById(id);
    }

    @Override
    public void deleteById(Long id) {
        // The delete count is discarded, so deleting an absent id is silent.
        this.serviceModelMetaDateDao.deleteById(id);
    }
}
