/*
 * Deletes a role keyed on the id in the given Role and returns the gateway's affected-row count,
 * which RoleCmdExe treats as failure when below 1.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 角色删除
 */
@Service
public class RoleDeleteByIdCmdExe {
    @Resource
    private RoleGateway roleGateway;


    public int execute(Role role) {
        return roleGateway.deleteById(role);
    }
}
