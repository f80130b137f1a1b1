/*
 * Declares persistence operations for RoleMenu records linking roles to menus: batch insertion
 * from a list, deletion by role id, and list queries either by QueryWrapper or by id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.RoleMenu;

import java.util.List;

public interface RoleMenuGateway {
    void deleteById(Long roleId);

    int insertBatchRoleMenu(List<RoleMenu> roleMenus);

    List<RoleMenu> selectList(QueryWrapper<RoleMenu> queryWrapper);

    List<RoleMenu> selectRoleMenuList(QueryWrapper<RoleMenu> queryWrapper);

    List<RoleMenu> selectRoleMenuListById(Long id);
}
