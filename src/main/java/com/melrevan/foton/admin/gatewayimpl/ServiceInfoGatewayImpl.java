/*
 * Reads and writes service info rows through the DAO. Most methods pass a caller-built wrapper
 * through unchanged. Only queryServiceInfoList builds its own filter, and it limits results to
 * rows whose srv_status is 0.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ServiceInfoDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ServiceInfoGatewayImpl implements ServiceInfoGateway {

    @Resource
    private ServiceInfoDao serviceInfoDao;


    @Override
    public Long insertServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfoDao.insert(serviceInfo);
        // Returns the id the insert wrote back into the entity, not the affected-row count.
        return serviceInfo.getId();
    }

    @Override
    public List<ServiceInfo> queryServiceInfoList(String name) {
        QueryWrapper<ServiceInfo> appInfoQueryWrapper = new QueryWrapper<>();
        // hasText skips the name filter for null, empty or whitespace-only input. For "pay", the
        // query becomes name LIKE '%pay%' AND srv_status = 0; for "  ", only the srv_status
        // condition applies.
        if(StringUtils.hasText(name)){
            appInfoQueryWrapper.like("name",name);
        }
        appInfoQueryWrapper.eq("srv_status",0);
        return serviceInfoDao.selectList(appInfoQueryWrapper);
    }

    @Override
    public IPage<ServiceInfo> queryServiceInfoPage(Page<ServiceInfo> tenantPage, QueryWrapper<ServiceInfo> tenantQueryWrapper) {
        return serviceInfoDao.selectPage(tenantPage, tenantQueryWrapper);
    }

    @Override
    public ServiceInfo queryServiceInfoById(QueryWrapper<ServiceInfo> tenantQueryWrapper) {
        // Despite the name, any wrapper is accepted. It must match at most one row, because
        // selectOne throws when more than one row matches and returns null when none does.
        return serviceInfoDao.selectOne(tenantQueryWrapper);
    }

    @Override
    public boolean updateServiceInfoById(ServiceInfo serviceInfo) {
        int i = serviceInfoDao.updateById(serviceInfo);
        // Turns the affected-row count into a boolean, so false means no row had that id.
        return i > 0;
    }

    @Override
    public boolean deleteById(Long id) {
        int i = serviceInfoDao.deleteById(id);
        return i > 0;
    }

    @Override
    public List<ServiceInfo> queryServiceInfoConfig(LambdaQueryWrapper<ServiceInfo> eq) {
      return this.serviceInfoDao.selectList(eq);
    }

    @Override
    public IPage<ServiceInfo> queryServiceInfoPage(Page<ServiceInfo> tenantPage, LambdaQueryWrapper<ServiceInfo> tenantQueryWrapper) {
        // Overloads the QueryWrapper version above, so a null wrapper argument would be ambiguous
        // at compile time and must be cast.
        return this.serviceInfoDao.selectPage(tenantPage, tenantQueryWrapper);
    }


}
