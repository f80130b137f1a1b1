/*
 * Forwards role-menu link reads and writes to RoleMenuDao unchanged. Callers that replace a role's
 * menus call deleteById and then insertBatchRoleMenu as two separate calls; this class opens no
 * transaction around the pair, so any grouping must come from the caller.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleMenuDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleMenuGatewayImpl implements RoleMenuGateway {

    @Autowired
    private RoleMenuDao roleMenuDao;


    /**
     * Deletes every RoleMenu link of the given role.
     */
    @Override
    public void deleteById(Long roleId) {
        roleMenuDao.deleteRoleMenuByRoleId(roleId);
    }

    @Override
    public int insertBatchRoleMenu(List<RoleMenu> list) {
        // Returns the custom batch insert's count as the mapper reports it.
        return roleMenuDao.insertBatchRoleMenu(list);
    }

    @Override
    public List<RoleMenu> selectList(QueryWrapper<RoleMenu> roleUser) {
        return roleMenuDao.selectList(roleUser);
    }

    /**
     * Runs the same query as selectList; both go to roleMenuDao.selectList.
     */
    @Override
    public List<RoleMenu> selectRoleMenuList(QueryWrapper<RoleMenu> roleUser) {
        return roleMenuDao.selectList(roleUser);
    }

    @Override
    public List<RoleMenu> selectRoleMenuListById(Long roleId) {
        // A custom mapper query keyed by role id, unlike the two wrapper-based reads above.
        return roleMenuDao.selectMenuListByRoleId(roleId);
    }
}
