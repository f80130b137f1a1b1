/*
 * Inserts a list of role-menu links in one gateway call and returns the count it reports. execute
 * has package visibility, so only classes in this package can call it.
 */
package com.melrevan.foton.admin.commond.role;

import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RoleInsertBatchRoleMenuCmdExe {

    @Resource
    private RoleMenuGateway roleMenuGateway;

    int execute(List<RoleMenu> roleMenuList) {
        return roleMenuGateway.insertBatchRoleMenu(roleMenuList);
    }
}
