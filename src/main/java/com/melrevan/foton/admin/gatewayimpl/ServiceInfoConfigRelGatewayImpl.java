/*
 * Adds and removes the link rows that join service info records to service config records, passing
 * each call to the DAO.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoConfigRelGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfoConfigRel;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceInfoConfigRelDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceInfoConfigRelGatewayImpl implements ServiceInfoConfigRelGateway {
    @Resource
    private ServiceInfoConfigRelDao serviceInfoConfigRelDao;

    @Override
    public void delete(QueryWrapper<ServiceInfoConfigRel> qw) {
        // The caller's wrapper conditions become the whole WHERE clause, and an empty wrapper adds
        // none. The deleted-row count is discarded.
        this.serviceInfoConfigRelDao.delete(qw);
    }

    @Override
    public void insertServiceInfoConfigRel(ServiceInfoConfigRel infoConfigRel) {
        this.serviceInfoConfigRelDao.insert(infoConfigRel);
    }

}
