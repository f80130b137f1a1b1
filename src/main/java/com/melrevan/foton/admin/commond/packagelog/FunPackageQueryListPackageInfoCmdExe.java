/*
 * Looks up the package log entries of a tenant. This Spring service rejects an empty tenant
 * command with a business exception and otherwise passes the command unchanged to the package
 * gateway.
 */
package com.melrevan.foton.admin.commond.packagelog;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FunPackageQueryListPackageInfoCmdExe {
    @Resource
    private FunPackageGateway funPackageGateway;

    public List<PackageLogDO> execute(TenantCmd tenantCmd) {

        // ObjUtil.isEmpty treats null as empty, so a missing command fails here with the
        // tenant-null code before any query runs.
        if (ObjUtil.isEmpty(tenantCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }

        return funPackageGateway.queryFunpackgeInfoTeanantId(tenantCmd);
    }
}
