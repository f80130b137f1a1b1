/*
 * Enables, disables or soft-deletes one permission, depending on the isEnabled value in the
 * command. execute checks that the id and status are present and that the permission exists, then
 * hands both to update. For the delete status, update first asks checkIsUsed for the tenants still
 * using the permission, and a non-empty answer stops the write and is returned as the tenant list.
 * Any other status is written straight to the is-enabled column. The returned object carries only
 * that tenant list, which is empty when the write went through.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.gateway.TenantPackageRelGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.dto.clientobject.PermissionCO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 权限 启用/停用/删除
 */
@Service
public class PermissionOperaCmdExe {

    @Autowired
    PermInfoGateway permInfoGateway;

    @Autowired
    TenantPackageRelGateway tenantPackageRelGateway;

    public PermissionCO execute(PermissionCmd cmd) {
        PermissionCO permissionCO = new PermissionCO();
        Long id = cmd.getId();
        Integer isEnabled = cmd.getIsEnabled();
        if (Objects.isNull(id) || Objects.isNull(isEnabled)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        PermInfo permInfo = permInfoGateway.selectById(id);
        if (Objects.isNull(permInfo)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_IS_NULL.getCode(),CommonEnum.PERMSSION_IS_NULL.getMessage());
        }

        // The switch has only a default branch, so every status value, valid or not, goes through
        // update.
        switch (isEnabled) {
            default:
                //启用/停用/删除
                permissionCO.setTenantList(update(id,isEnabled));
                break;
        }
        return  permissionCO;
    }

    private List<String> update(Long id,Integer isEnabled) {

        List<String> list = new ArrayList<>();
        //更新权限表
        LambdaUpdateWrapper<PermInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        // Only the value equal to IsEnabledEnum.DELETE takes the delete path, and every other
        // integer is stored as the enabled status.
        if (Objects.equals(IsEnabledEnum.DELETE.getStatus(), isEnabled)  ) {
            //删除前判断,是否可以删除
            list = checkIsUsed(id);
            // Even a single returned tenant blocks the deletion, and nothing is written in that
            // case.
            if (!list.isEmpty()) {
                return list;
            }
            // Deletion sets the deleted flag to Constant.DELETE, so the row stays in the table.
            lambdaUpdateWrapper.set(CommonEntity::getDeleted, Constant.DELETE);
        } else {
           //启用/停用
            lambdaUpdateWrapper.set(PermInfo::getIsEnabled,isEnabled);
        }
        // Without this condition the update would apply to every permission row.
        lambdaUpdateWrapper.eq(BaseEntity::getId,id);
        permInfoGateway.updatePermInfo(lambdaUpdateWrapper);
        return list;
    }

    private List<String> checkIsUsed(Long permId){
        // The strings returned here are what execute passes back to the caller as the tenant list.
        return permInfoGateway.getNotRemoveTenant(permId);
    }
}
