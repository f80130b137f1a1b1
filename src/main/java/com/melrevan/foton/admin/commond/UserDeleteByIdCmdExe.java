/*
 * Deletes a user by id. The id is read from a Role argument, and the gateway's result count is
 * returned.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.Role;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserDeleteByIdCmdExe {
    @Resource
    private UserGateway userGateway;

    public int execute(Role role) {
        return userGateway.deleteUserById(role.getId());
    }
}
