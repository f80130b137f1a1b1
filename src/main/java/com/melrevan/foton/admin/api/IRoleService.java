package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;

import java.util.List;

/**
 * Role service over MyBatis-Plus IService; menu permissions go through RoleCmd, and
 * getRoleMenuByUserId returns a LoginCO, the same type ILoginService.login returns.
 */
public interface IRoleService extends IService<Role> {

	/**
	 * 新增角色
	 * @param role
	 * @return
	 */
	boolean insertRole(Role role);

	/**
	 * 修改角色
	 * @param role
	 * @return
	 */
	boolean updateRole(Role role);

	/**
	 * 根据Id删除角色
	 * @param roleCmd
	 * @return
	 */
	boolean deleteRole(RoleCmd roleCmd);

	/**
	 * 获取角色信息
	 * @param roleCmd
	 * @return
	 */
	IPage<Role> pageRole(RoleCmd roleCmd);

	/**
	 * 根据Id获取菜单Id
	 * @param roleCmd
	 * @return
	 */
	List<RoleMenu> getMenuIdListByRoleId(RoleCmd roleCmd);

	/**
	 * 菜单权限保存
	 * @param roleCmd
	 * @return
	 */
	boolean saveRolePermission(RoleCmd roleCmd);

	/**
	 * 根据用户Id获取用户角色菜单
	 * @param roleCmd
	 * @return
	 */
	LoginCO getRoleMenuByUserId(RoleCmd roleCmd);
}
