/*
 * Spring service that passes a list of user-role links to the gateway's batch insert and returns
 * its count; execute is package-private, so only this package can call it.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.UserRole;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserRoleInsertBatchCmdExe {
    @Resource
    private UserRoleGateway userRoleGateway;

    int execute(List<UserRole> userRoleList){
        return userRoleGateway.insertBatchUserRole(userRoleList);
    }
}
