/*
 * Spring service that implements the tenant package log gateway; it adds no operations and only
 * holds the injected log mapper.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.melrevan.foton.admin.domain.gateway.TenantPackageLogGateway;
import com.melrevan.foton.admin.gatewayimpl.rmdb.TenantPackageLogDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TenantPackageLogGatewayImpl implements TenantPackageLogGateway {
    @Resource
    TenantPackageLogDao tenantPackageLogDao;
}
