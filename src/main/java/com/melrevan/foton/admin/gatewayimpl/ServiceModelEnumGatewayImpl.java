/*
 * Writes and reads service model enum rows through the DAO and reports insert success as a
 * boolean. Lookups take a caller-built wrapper.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.ServiceModelEnumGateway;
import com.melrevan.foton.admin.domain.system.ServiceModelEnum;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceModelEnumDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceModelEnumGatewayImpl extends  ServiceImpl<ServiceModelEnumDao, ServiceModelEnum> implements ServiceModelEnumGateway {

    @Resource
    private ServiceModelEnumDao serviceModelEnumDao;


    @Override
    public boolean insertServiceModelEnum(ServiceModelEnum serviceModelEnum) {
        // True when the insert affected at least one row. Unlike most insert methods here, it
        // returns no id.
        return  this.serviceModelEnumDao.insert(serviceModelEnum) > 0;

    }

    @Override
    public List<ServiceModelEnum> quertyServiceModelEnumByUid(QueryWrapper<ServiceModelEnum> qw) {
        // Despite the ByUid name, this returns every row the wrapper matches as a list, which may
        // be empty or hold several entries.
        return this.serviceModelEnumDao.selectList(qw);
    }

    @Override
    public void updateServiceModelEnum(ServiceModelEnum serviceModelEnum) {
        this.serviceModelEnumDao.updateById(serviceModelEnum);
    }

    @Override
    public void deleteById(Long id) {
         this.serviceModelEnumDao.deleteById(id);
    }
}
