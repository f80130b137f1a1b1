/*
 * Queries permission definitions for the signed-in user's tenant. The tenant id is taken from the
 * current user and overwrites any tenant id already in the role command, which then goes to the
 * gateway query.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.dataobject.PermInfoDO;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/***
 * desc   : 查询权限定义列表
 */
@Service
public class PermInfoListCmdExe {

    @Resource
    private PermInfoGateway permInfoGateway;

    @Resource
    private CommonService commonService;

    /***
     * 查询权限定义列表
     */
    public List<PermInfoDO> execute(RoleCmd roleCmd) {
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        // A null command is rejected with the tenant-null code because there would be nothing to
        // stamp the tenant id on.
        if (Objects.isNull(roleCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // This changes the caller's command in place, so the tenant scope is always the current
        // user's and never the one the client sent.
        roleCmd.setTenantId(tenantId);

        return permInfoGateway.queryPermInfo(roleCmd);
    }
}
