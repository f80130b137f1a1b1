/*
 * Checks whether a tenant's name or url already exists before it is saved. It returns a failed
 * ReturnVO with a message on the first clash and SUCCESS otherwise. A command without an id is
 * treated as a new tenant and checked against all rows. A command with an id is compared with its
 * stored row, so values that have not changed are not reported as duplicates.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Objects;

@Service
public class TenantQueryRepetitionCmdExe {

    @Autowired
    private TenantGateway tenantGateway;

    public ReturnVO<Boolean> execute(TenantCmd tenantCmd) {
        Tenant tenant = new Tenant();
        // Copying into a Tenant lets the name and url be read from the command's matching
        // properties.
        BeanUtils.copyProperties(tenantCmd, tenant);
        QueryWrapper<Tenant> tenantQueryWrapperName = new QueryWrapper<>();
        tenantQueryWrapperName.eq("name", tenant.getName());
        QueryWrapper<Tenant> tenantQueryWrapperUrl = new QueryWrapper<>();
        tenantQueryWrapperUrl.eq("url", tenant.getUrl());
        // Name is checked before url in both branches, so a clash on both reports the name
        // message.
        if (tenantCmd.getId() == null){
            if (tenantGateway.selectCount(tenantQueryWrapperName) > 0L) {
                return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"租户名称已存在，请勿重复添加!");
            }
            if (tenantGateway.selectCount(tenantQueryWrapperUrl) > 0L) {
                return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"租户url已存在，请勿重复添加!");
            }
        }else {
            Tenant oldTenant = tenantGateway.selectById(tenantCmd.getId());
            // The count query runs only if the stored tenant is missing or the value changed. For
            // example, renaming A to B counts rows named B, while keeping A skips the check.
            if ((oldTenant == null || !Objects.equals(oldTenant.getName(), tenant.getName())) && tenantGateway.selectCount(tenantQueryWrapperName) > 0L) {
                return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"租户名称已存在，请勿重复添加!");
            }
            if ((oldTenant == null || !Objects.equals(oldTenant.getUrl(), tenant.getUrl())) && tenantGateway.selectCount(tenantQueryWrapperUrl) > 0L) {
                return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"租户地址已存在，请勿重复添加!");
            }
        }
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }
}
