/*
 * Passes a list of TenantInfo records to the gateway's batch insert, with no checks of its own.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.melrevan.foton.admin.domain.gateway.TenantInfoGateway;
import com.melrevan.foton.admin.domain.system.TenantInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 批量保存租户信息
 */
@Service
public class TenantInfoCmdExe {

    @Resource
    private TenantInfoGateway tenantInfoGateway;
    /**
     * Package-private, so only classes in this package can call it; an empty or null list is
     * handed on unchanged.
     */
    void execute(List<TenantInfo> list){
        tenantInfoGateway.insetBath(list);
    }

}
