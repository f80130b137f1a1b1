/*
 * Changes a role's enabled flag: the stored role is loaded by id, the flag is copied over only
 * when allowed, the current user and time are stamped on it, and the whole row is written back
 * inside one transaction that rolls back on any exception.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RoleUpdateStateCmdExe {

    @Resource
    private RoleGateway roleGateway;

    /**
     * 修改角色启用状态
     *
     * @param role
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(RoleCmd role) {
        if (Objects.isNull(role)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // The role is read from storage rather than built from the command, so only the enabled
        // flag, update user and update time change; every other field keeps its stored value.
        Role oldRole = roleGateway.selectRoleById(role.getId());
        //仅在状态值小于上限时更新启用状态
        if (!Objects.isNull(role.getIsEnabled())){
            if (role.getIsEnabled().intValue()<Constant.TEW.intValue()){
                oldRole.setIsEnabled(role.getIsEnabled());
            }
        }
        // The update user and time are stamped even when the flag was null or not below
        // Constant.TEW, so such a call still rewrites the row and returns SUCCESS.
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        oldRole.setUpdateUser(currentUser.getUsername());
        oldRole.setUpdateTime(new Date());
        roleGateway.updateRoleById(oldRole);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }
}
