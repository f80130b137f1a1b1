/*
 * Lists enabled admin users in the caller's tenant, newest update first, with an optional fuzzy
 * match on real name. A null command is rejected first. The current user's tenant id from
 * CommonService then decides the scope. The finished wrapper goes to the user gateway, and blank
 * real names in the results are filled in before returning.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.AdminMemberCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminMemberTenantQueryListCmdExe {

	@Resource
	private AdminMemberGateway adminMemberGateway;
	@Resource
	private AdminUserGateway adminUserGateway;
	@Resource
	private CommonService commonService;

	public List<AdminUser> execute(AdminMemberCmd adminMemberCmd) {
		if (Objects.isNull(adminMemberCmd)) {
			throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
					CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
		}

		User user = commonService.getCurrentUser();
		Long tenantId = user.getTenantId();
		// A caller with no tenant is rejected outright; tenant id 0 is handled separately below.
		if (null == tenantId) {
			throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(),
					CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
		}
		QueryWrapper<AdminUser> wrapper = new QueryWrapper<>();
		if (StringUtils.isNotBlank(adminMemberCmd.getAdminName())) { //用户名模糊查询
			wrapper.like("real_name", adminMemberCmd.getAdminName());
		}
		// Tenant id 0 skips the tenant filter, so such a caller sees enabled users from every
		// tenant; any other id restricts results to that tenant.
		if (tenantId != 0) {
			wrapper.eq("tenant_id", tenantId);
		}
		wrapper.eq("is_enabled", Constant.IS_ENABLE);
		wrapper.orderByDesc("update_time");
		List<AdminUser> adminUsers = adminUserGateway.queryAdminUser(wrapper);
		// 为游客 设置realName
		for (AdminUser adminUser : adminUsers) {
			if (StringUtils.isBlank(adminUser.getRealName())) {
				// Changes only the returned objects, not stored rows: a user with a blank name and
				// phone 123 is shown as 游客-123.
				adminUser.setRealName("游客-" + adminUser.getPhone());
			}
		}
		return adminUsers;

	}

}
