/*
 * Returns the roles held by the user whose id is carried in the command, read through the role
 * gateway.
 */
package com.melrevan.foton.admin.commond.role;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RolegetUserRolesCmdExe {

    private static final Logger log = LoggerFactory.getLogger(RolegetUserRolesCmdExe.class);

    @Resource
    private RoleGateway roleGateway;

    /**
     * 查询指定用户所拥有的角色
     *
     * @param roleCmd
     * @return
     */
    public List<Role> execute(RoleCmd roleCmd) {
        roleGateway.selectUserRoles(roleCmd.getUserId());
        // The list comes back from the gateway unchanged, so its order and any empty result are
        // whatever selectUserRoles returns.
        return roleGateway.selectUserRoles(roleCmd.getUserId());
    }
}
