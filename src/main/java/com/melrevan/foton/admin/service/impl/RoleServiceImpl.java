/*
 * Spring service for roles and their menu permissions, where every public method forwards its
 * argument to one injected command executor and returns that executor's result as is. Extending
 * MyBatis-Plus ServiceImpl with RoleDao also gives callers the generic single-table CRUD methods
 * on Role, which do not go through these executors. No validation, transaction or state lives in
 * this class, so any checks happen inside the executors.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IRoleService;
import com.melrevan.foton.admin.commond.RoleMenuByUserIdCmdExe;
import com.melrevan.foton.admin.commond.RoleCmdExe;
import com.melrevan.foton.admin.commond.RoleGetMenuIdListByRoleIdCmdExe;
import com.melrevan.foton.admin.commond.RoleInsetCmdExe;
import com.melrevan.foton.admin.commond.RolePageRoleCmdExe;
import com.melrevan.foton.admin.commond.RoleSaveRolePermissionCmdExe;
import com.melrevan.foton.admin.commond.RoleUpdateCmdExe;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 角色与角色的菜单权限
 */
@Service
public class RoleServiceImpl extends ServiceImpl<RoleDao, Role> implements IRoleService {

    @Resource
    private RoleMenuByUserIdCmdExe roleMenuByUserIdCmdExe;

    @Resource
    private RoleInsetCmdExe roleInsetCmdExe;

    @Resource
    private RoleUpdateCmdExe roleUpdateCmdExe;

    @Resource
    private RoleCmdExe roleCmdExe;

    @Resource
    private RolePageRoleCmdExe rolePageRoleCmdExe;

    @Resource
    private RoleGetMenuIdListByRoleIdCmdExe roleGetMenuIdListByRoleIdCmdExe;

    @Resource
    private RoleSaveRolePermissionCmdExe roleSaveRolePermissionCmdExe;

    @Override
    public boolean insertRole(Role role) {
        return roleInsetCmdExe.execute(role);
    }

    @Override
    public boolean updateRole(Role role) {
        return roleUpdateCmdExe.execute(role);
    }

    /**
     * Deletion takes a RoleCmd, not a Role, and goes to the executor named RoleCmdExe.
     */
    @Override
    public boolean deleteRole(RoleCmd roleCmd) {
        return roleCmdExe.execute(roleCmd);
    }

    @Override
    public IPage<Role> pageRole(RoleCmd roleCmd) {
        return rolePageRoleCmdExe.execute(roleCmd);
    }

    /**
     * The result is a list of RoleMenu records, not bare ids.
     */
    @Override
    public List<RoleMenu> getMenuIdListByRoleId(RoleCmd roleCmd) {
        return roleGetMenuIdListByRoleIdCmdExe.execute(roleCmd);
    }

    /**
     * Saving permissions reports only success or failure as a boolean.
     */
    @Override
    public boolean saveRolePermission(RoleCmd roleCmd) {
        return roleSaveRolePermissionCmdExe.execute(roleCmd);
    }

    /**
     * Returns a LoginCO, the same type that TenantServiceImpl.selectTenant returns.
     */
    @Override
    public LoginCO getRoleMenuByUserId(RoleCmd roleCmd) {
        return roleMenuByUserIdCmdExe.execute(roleCmd);
    }
}
