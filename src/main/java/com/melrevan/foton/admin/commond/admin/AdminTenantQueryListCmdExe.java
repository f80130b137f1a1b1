/*
 * Lists the tenant records visible to the current user. Results are limited to the user's own
 * tenant id and to rows whose is_deleted equals Constant.IS_DELETE, with an optional fuzzy name
 * match. A user without a tenant gets an empty list instead of an error.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminTenantQueryListCmdExe {

	@Resource
	private TenantGateway tenantGateway;
	@Resource
	private CommonService commonService;

	public List<Tenant> execute(AdminUserCmd appInfoCmd) {
		User currentUser = commonService.getCurrentUser();
		Long tenantId = currentUser.getTenantId();
		// This early return runs before the null-command check, so a tenantless caller gets an
		// empty list even when the command is null.
		if (null == tenantId) {
			return new ArrayList<>(1);
		}
		if (Objects.isNull(appInfoCmd)) {
			throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
					CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
		}
		// 只查自己租户
		QueryWrapper<Tenant> qw = new QueryWrapper<>();
		// Only null skips the name filter; an empty string still adds a like condition.
		if (!Objects.isNull(appInfoCmd.getTenant()))
			qw.like("name", appInfoCmd.getTenant()); // 租户名称模糊查询
		qw.eq("is_deleted", Constant.IS_DELETE);
		// Unlike the admin user list query, tenant id 0 gets no special case here and is matched
		// literally.
		qw.eq("tenant_id", tenantId); //租户只能查自己
		return tenantGateway.queryAdminTenantList(qw);
	}

}
