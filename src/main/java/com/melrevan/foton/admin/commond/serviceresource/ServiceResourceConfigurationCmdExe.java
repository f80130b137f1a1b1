/*
 * Returns the menu configuration of one role as a tree. The tenant id is read from the logged-in
 * user and the permission id from the command. Both go to the gateway query, and
 * TreeUtils.list2Tree nests the flat result by parent.
 */
package com.melrevan.foton.admin.commond.serviceresource;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceResourceGateway;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 根据角色id查询这个角色菜单的配置（权限）[edit]控制
 */

@Service
public class ServiceResourceConfigurationCmdExe {

    @Resource
    private ServiceResourceGateway serviceResourceGateway;

    @Resource
    private CommonService commonService;

    public List<ServiceResource> execute(RoleCmd roleCmd) {
        // The tenant scope comes from the current user rather than from roleCmd, so the caller
        // cannot pick another tenant through the command.
        User user = commonService.getCurrentUser();
        //租户ID
        Long tenantId = user.getTenantId();
        Long perId = roleCmd.getPerId();
        // A null perId fails with a business exception before any query runs, so the gateway never
        // sees a null role id.
        if (ObjUtil.isNull(perId)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // 查询角色菜单配置并转换为树结构
        List<ServiceResource> serviceResources = serviceResourceGateway.queryRoleConfiguration(perId, tenantId);
        return TreeUtils.list2Tree(serviceResources);
    }

}
