/*
 * Serves role management under /role: paging roles, reading and saving a role's menu permissions,
 * and creating, updating and deleting roles, all by delegating to IRoleService. Every endpoint
 * except getPermissionList carries a PermissionSource under roleManage, and getPermissionList
 * carries only UserLog. Each endpoint returns SUCCESS once its service call returns, so a failure
 * can reach the caller only as an exception thrown by the service. No method here is marked
 * Transactional, unlike the org write endpoints, so atomicity rests with the service.
 */
package com.melrevan.foton.admin;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IRoleService;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/role")
@Api(tags = "角色管理")
public class RoleController {
	
	/**
	 * Package-private and field-injected. All endpoints use this one service.
	 */
	@Autowired
	IRoleService roleService;

	@UserLog(value = "角色列表")
	@ApiOperation(value = "角色列表", notes = "无")
	@PostMapping("/page")
	@PermissionSource(code = "roleManage", name = "角色分页查询", permType = PermissionType.MENU)
	public ReturnVO<IPage<Role>> page(@RequestBody@ApiParam RoleCmd roleCmd) {
		// The whole request body, including any paging and filter fields, goes to pageRole
		// unchanged, and the page it returns becomes the response data.
		IPage<Role> rolePage=roleService.pageRole(roleCmd); 
		return new ReturnVO<>(ReturnEnum.SUCCESS, rolePage);
	}

	/**
	 * This endpoint has no PermissionSource, unlike the other role endpoints.
	 */
	@UserLog(value = "得到角色的权限树形列表")
	@ApiOperation(value = "得到角色的权限树形列表", notes = "无")
	@PostMapping("/getPermissionList")
	public ReturnVO<List<RoleMenu>> getPermissionList(@RequestParam@ApiParam(value="角色ID") Long id) {
		RoleCmd cmd =new RoleCmd();
		// The request parameter id is stored as roleId, which is the field the service lookup
		// receives.
		cmd.setRoleId(id);
		return new ReturnVO<>(ReturnEnum.SUCCESS, roleService.getMenuIdListByRoleId(cmd));
	}

	@UserLog(value = "分配角色权限")
	@ApiOperation(value = "分配角色权限", notes = "无")
	@PostMapping("/savePermission")
	@PermissionSource(code = "roleManage", name = "分配角色权限", permType = PermissionType.BUTTON)
	public ReturnVO<Void> savePermission(@RequestBody @ApiParam RoleCmd roleCmd) {
		// The body is not marked Validated, unlike addRole and updateRole, so bean constraints on
		// RoleCmd are not checked before saveRolePermission runs.
		roleService.saveRolePermission(roleCmd);
		return new ReturnVO<>(ReturnEnum.SUCCESS);
	}

	@UserLog(value = "新增角色信息")
	@ApiOperation(value = "新增角色信息", notes = "无")
	@PostMapping("/addRole")
	@PermissionSource(code = "roleManage", name = "新增角色信息", permType = PermissionType.BUTTON)
	public ReturnVO<Void> addRole(@Validated @RequestBody Role role) {
		// The Role entity is bound straight from the body and validated, with no command object in
		// between.
		roleService.insertRole(role);
		return new ReturnVO<>(ReturnEnum.SUCCESS);
	}

	@UserLog(value = "更新角色信息")
	@ApiOperation(value = "更新角色信息", notes = "无")
	@PostMapping("/updateRole")
	@PermissionSource(code = "roleManage", name = "编辑角色信息", permType = PermissionType.BUTTON)
	public ReturnVO<Void> updateRole(@Validated @RequestBody Role role) {
		roleService.updateRole(role);
		return new ReturnVO<>(ReturnEnum.SUCCESS);
	}

	@UserLog(value = "删除角色信息")
	@ApiOperation(value = "删除角色信息", notes = "无")
	@PostMapping("/deleteRole")
	@PermissionSource(code = "roleManage", name = "删除角色信息", permType = PermissionType.BUTTON)
	public ReturnVO<Void> deleteRole(@RequestParam @ApiParam(value="角色ID") Long roleId) {
		// Unlike the org deletes, this takes the id as a request parameter and always answers
		// SUCCESS once deleteRole returns.
		RoleCmd cmd =new RoleCmd();
		cmd.setRoleId(roleId);
		roleService.deleteRole(cmd);
		return new ReturnVO<>(ReturnEnum.SUCCESS);
	}

}
