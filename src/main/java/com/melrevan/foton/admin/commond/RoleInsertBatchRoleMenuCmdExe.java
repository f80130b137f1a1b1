/*
 * Inserts a batch of role-menu links in one gateway call and returns its result. The method is
 * package-private, so only classes in this package can call it.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 批量新增角色菜单关系
 */
@Service
public class RoleInsertBatchRoleMenuCmdExe {
    @Resource
    private RoleMenuGateway roleMenuGateway;

    int execute(List<RoleMenu> list) {
        return roleMenuGateway.insertBatchRoleMenu(list);
    }
}
