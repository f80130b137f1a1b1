/*
 * Fetches the user management detail for the id in the command by delegating to the gateway, and
 * returns the gateway's result with no further checks.
 */
package com.melrevan.foton.admin.commond.user;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @see UserManagementInfoCmdExe
 * <P>
 * 查询用户管理详情
 * </>
 */
@Service
public class UserManagementInfoCmdExe {
    @Resource
    private UserGateway userGateway;

    public UserAdministrationInfoCO execute(UserManagementCmd userManagementCmd) {
        return userGateway.queryUserManagementInfoById(userManagementCmd.getId());
    }
}
