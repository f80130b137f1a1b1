/*
 * Deletes a role by passing the given Role unchanged to RoleGateway.deleteById and returning the
 * count the gateway reports.
 */
package com.melrevan.foton.admin.commond.role;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RoleDeleteByIdCmdExe {


    @Resource
    private RoleGateway roleGateway;

    public int execute(Role sysRole) {

        return roleGateway.deleteById(sysRole);
    }
}
