/*
 * Loads one role by id and returns it as a RoleCO that carries its permission list. execute
 * rejects a null command and queries the role with an id equality condition. It copies the role's
 * properties onto a new RoleCO with Spring BeanUtils and attaches the PermInfo list from
 * RoleGateway.queryRolePareInfo.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.dto.clientobject.RoleCO;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleSelectRoleByIdCmdExe {

	private static final Logger log = LoggerFactory.getLogger(RoleSelectRoleByIdCmdExe.class);

	@Resource
	private RoleGateway roleGateway;

	public RoleCO execute(RoleCmd roleCmd) {

		if (Objects.isNull(roleCmd)) {
			throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
					CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
		}
		RoleCO roleCo = new RoleCO();
		Long roleId = roleCmd.getId();
		LambdaQueryWrapper<Role> querywrapper = new LambdaQueryWrapper<Role>().eq(BaseEntity::getId, roleId);
		Role role = roleGateway.selectRole(querywrapper);
		// An unknown id returns null instead of throwing, so callers must handle a missing role.
		if (Objects.isNull(role)) {
			return null;
		}
		// copyProperties copies only properties whose names and types match between Role and
		// RoleCO, so the permission list is set separately afterwards.
		BeanUtils.copyProperties(role, roleCo);
		List<PermInfo> list = roleGateway.queryRolePareInfo(roleId);
		roleCo.setList(list);

		return roleCo;
	}
}
