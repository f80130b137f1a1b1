/*
 * Returns one page of permission assignments for the logged-in user's tenant. It checks the paging
 * fields, builds a MyBatis-Plus Page, stamps the tenant onto the command and passes both to
 * AppInfoGateway.
 */
package com.melrevan.foton.admin.commond.permission;

import cn.hutool.core.util.ObjectUtil;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 数据权限分配分页
 **/
@Service
public class PermissionAssignmentQueryCmeExe {

    @Resource
    private AppInfoGateway appInfoGateway;
    @Resource
    private CommonService commonService;

    public IPage<PermissionAssignmentDO> execute(PermissionAssignmentCmd permissionCmd) {
        // 获取用户信息（租户id）
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        // Both current and size must be present. A size equal to Constant.LONG_ZORE is replaced by
        // Constant.DEFAULT_SIZE, so current 2 with that size asks for page 2 at the default size.
        if (ObjectUtil.isNull(permissionCmd.getSize()) || ObjectUtil.isNull(permissionCmd.getCurrent())) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        } else {
            long current = permissionCmd.getCurrent();
            long size = permissionCmd.getSize();
            Page<PermissionAssignmentDO> tenantPage = new Page<>(current, Objects.equals(Constant.LONG_ZORE, size) ? Constant.DEFAULT_SIZE : size);
            // The tenant id from the logged-in user overwrites any tenant id the caller put on the
            // command.
            permissionCmd.setTenantId(tenantId);
            return appInfoGateway.queryPermissionAssignment(tenantPage, permissionCmd);
        }
    }


}
