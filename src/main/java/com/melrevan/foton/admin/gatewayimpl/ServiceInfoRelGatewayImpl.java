/*
 * Maintains the rows that link an app to its services, and reads the services and config values
 * reached through those links. Inserts and deletes go row by row or by app id; the reads are
 * custom DAO queries.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoRelGateway;
import com.melrevan.foton.admin.domain.system.AppServiceRel;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceInfoRelDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ServiceInfoRelGatewayImpl implements ServiceInfoRelGateway {

    @Resource
    private ServiceInfoRelDao serviceInfoRelDao;
    @Override
    public boolean insertServiceInfoRel(List<AppServiceRel> serviceInfoRel) {
        // Each loop pass overwrites flag, so the result reflects only the last insert. An empty
        // list never enters the loop, and flag stays 0, giving false.
        int flag = 0;
        for (AppServiceRel infoRel : serviceInfoRel) {
            flag = this.serviceInfoRelDao.insert(infoRel);
        }
        return  flag > 0;
    }

    @Override
    public List<ServiceInfo> queryConfigurationService(Long appId) {
        return this.serviceInfoRelDao.selectConfigurationService(appId);
    }

    @Override
    public boolean deleteServiceInfoRelByAppId(Long appId) {
        QueryWrapper<AppServiceRel> appInfoQueryWrapper = new QueryWrapper<>();
        appInfoQueryWrapper.eq("app_id",appId);
        // Deletes every link row for the app. The result is false when the app had no links, so
        // false does not by itself mean a failure.
        int delete = serviceInfoRelDao.delete(appInfoQueryWrapper);
        return delete > 0;
    }

    @Override
    public List<String> queryConfigById(Long configId) {
        return  this.serviceInfoRelDao.queryConfigById(configId);
    }
}
