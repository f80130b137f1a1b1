/*
 * Writes tenant records through TenantInfoMapper, either one record or a list.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.melrevan.foton.admin.domain.gateway.TenantInfoGateway;
import com.melrevan.foton.admin.domain.system.TenantInfo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantInfoMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class TenantInfoGatewayImpl implements TenantInfoGateway {

    @Resource
    private TenantInfoMapper tenantInfoMapper;

    @Override
    public void insert(TenantInfo tenantInfo) {
        tenantInfoMapper.insert(tenantInfo);
    }

    @Override
    public void insetBath(List<TenantInfo> list) {
        // Each element gets its own insert call, and an empty list does nothing. This method opens
        // no transaction, so rows inserted before a failing one stay unless a caller's transaction
        // rolls them back.
        for (TenantInfo tenantInfo : list) {
            tenantInfoMapper.insert(tenantInfo);
        }
    }
}
