/*
 * Returns a role's role-menu links only after confirming that RoleGateway can read the role. An
 * unknown role gives an empty ArrayList rather than null.
 */
package com.melrevan.foton.admin.commond.role;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RoleGetMenuIdListByRoleIdCmdExe {

    private static final Logger log = LoggerFactory.getLogger(RoleGetMenuIdListByRoleIdCmdExe.class);
    @Resource
    private RoleMenuGateway roleMenuGateway;
    @Resource
    private RoleGateway roleGateway;
    
    public List<RoleMenu> execute(RoleCmd cmd) {
    	Long roleId = cmd.getRoleId();
    	// role_menu 不按租户过滤：当前租户下查不到的角色不返回其菜单
    	if (roleGateway.selectRoleById(roleId) == null) {
    		return new ArrayList<>();
    	}
        return roleMenuGateway.selectRoleMenuListById(roleId);
    }
}
