/*
 * Hands a list of TenantInfo records to the tenant gateway's insetBath call in one step. The
 * package-private execute limits callers to this package.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.TenantInfoGateway;
import com.melrevan.foton.admin.domain.system.TenantInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TenantInfoCmdExe {
    @Resource
    private TenantInfoGateway tenantInfoGateway;

    void execute(List<TenantInfo> tenantInfos) {
        tenantInfoGateway.insetBath(tenantInfos);
    }
}
