/*
 * Pages the roles of the current user's tenant, newest first by create_time, with optional name
 * and enabled filters.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RolePageRoleCmdExe {

    private static final Logger log = LoggerFactory.getLogger(RolePageRoleCmdExe.class);

    @Resource
    private RoleGateway roleGateway;

    @Resource
    private CommonService commonService;

    public IPage<Role> execute(RoleCmd roleCmd) {

        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();

        QueryWrapper<Role> querywrapper = new QueryWrapper<Role>();
        // Roles are always limited to the current user's tenant, so other tenants' roles are never
        // listed.
        querywrapper.eq("tenant_id", tenantId);
        long size = roleCmd.getSize();
        if (!StringUtils.isEmpty(roleCmd.getName())) {
            // With MyBatis-Plus, like matches the name anywhere in the column, e.g. "adm" finds
            // "sysadmin".
            querywrapper.like("name", roleCmd.getName());
        }
        // A null isEnabled or a value of 2 or more adds no filter, so roles in every enabled state
        // are returned.
        if (null != roleCmd.getIsEnabled() && roleCmd.getIsEnabled()<2)  { 
        	 querywrapper.eq("is_enabled", roleCmd.getIsEnabled()); 
        	
        }
        querywrapper.orderByDesc("create_time");
        IPage<Role> rolePage = new Page<Role>();
        // A size equal to Constant.LONG_ZORE becomes Constant.DEFAULT_SIZE, the same rule as the
        // message page.
        rolePage.setSize(Objects.equals(Constant.LONG_ZORE, size)? Constant.DEFAULT_SIZE : size);
        // The page number is passed on as given; it is not checked here.
        rolePage.setCurrent(roleCmd.getCurrent());
        return roleGateway.selectRolePage(rolePage, querywrapper);
    }
}
