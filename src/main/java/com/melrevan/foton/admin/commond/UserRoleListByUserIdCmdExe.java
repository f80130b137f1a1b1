/*
 * Spring service whose package-private execute looks up user-role links through the gateway, using
 * the id of the given Role as the key, and returns the list it gets back.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.UserRole;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserRoleListByUserIdCmdExe {
    @Resource
    private UserRoleGateway userRoleGateway;

    List<UserRole> execute (Role role){
        return userRoleGateway.getUserRoleListByUserId(role.getId());
    }
}
