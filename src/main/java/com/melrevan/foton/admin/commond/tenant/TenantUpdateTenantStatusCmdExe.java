/*
 * Flips a tenant's enabled flag: the tenant is loaded by id, FAILED is returned when no row is
 * found, and otherwise the flag is toggled and the tenant is written back through the same
 * gateway.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 修改租户状态
*
*/
@Service
public class TenantUpdateTenantStatusCmdExe{

    @Autowired
    private TenantGateway tenantGateway;

   
    /**
     * Two calls in a row restore a starting value of 0 or 1, but a stored 2 becomes 0 and then 1.
     */
    public ReturnVO<Boolean> execute(Long id) {
        Tenant tenant = tenantGateway.selectById(id);
        if(tenant == null){
            return new ReturnVO<>(ReturnEnum.FAILED);
        }
        // Only 0 switches to 1. Any other value becomes 0.
        if(tenant.getIsEnabled().intValue() == 0){
            tenant.setIsEnabled(1);
        }else{
            tenant.setIsEnabled(0);
        }
        Integer flag = tenantGateway.updateById(tenant);
        // Only a negative result reports FAILED. A zero update count still returns SUCCESS.
        if(flag.intValue() < 0){
            return new ReturnVO<>(ReturnEnum.FAILED);
        }

        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }
}
