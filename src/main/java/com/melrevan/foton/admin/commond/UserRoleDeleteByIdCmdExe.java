/*
 * Spring service that hands the role id carried by a RoleCmd to the user-role gateway's delete
 * call and returns the count that call reports.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.dto.RoleCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserRoleDeleteByIdCmdExe {
    @Resource
    private UserRoleGateway userRoleGateway;

    public int execute(RoleCmd role){
        return userRoleGateway.deleteUserRoleByUserId(role.getRoleId());
    }
}
