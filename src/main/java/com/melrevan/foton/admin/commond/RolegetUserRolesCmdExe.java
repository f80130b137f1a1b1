/*
 * Looks up the roles linked to the user id carried in a RoleCmd.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleDao;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RolegetUserRolesCmdExe {
    private static final Logger log = LoggerFactory.getLogger(RolegetUserRolesCmdExe.class);
    @Resource
    private RoleDao roleDao;
    @Resource
    private RoleGateway roleGateway;

    /**
     * Queries the role gateway and the DAO with the same user id. Only the DAO's list is returned
     * to the caller.
     */
    public List<Role> execute(RoleCmd roleCmd) {
        roleGateway.selectUserRoles(roleCmd.getUserId());
        return roleDao.selectUserRoles(roleCmd.getUserId());
    }
}
