/*
 * Switches a signed-in user into one tenant and returns the login data for it. The command's
 * secret key is resolved to a user id, that user is loaded, and their membership in the requested
 * tenant is looked up. Only a confirmed membership that is not disabled passes. The response
 * carries the user's copied fields and ticket, the login info built by CommonService from the user
 * and member id, an empty tenant list and the user id.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.admin.dto.clientobject.SimpleUserVO;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TenantSelectTenantCmdExe {
    @Autowired
    CommonService commonService;

    @Autowired
    AdminUserGateway adminUserGateway;

    @Autowired
    AdminMemberGateway adminMemberGateway;

    public LoginCO execute(TenantCmd tenantCmd) {
        LoginCO loginCO = new LoginCO();
        //注册租户id
        Long tenantId = tenantCmd.getId();
        // The secret key serves as the token, and a blank key fails with ERROR_POST_PARAM before
        // any lookup.
        String token = tenantCmd.getSecretKey();
        if (Objects.isNull(tenantCmd)|| StringUtils.isBlank(token) ) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        //获取用户
        Long userId = commonService.getUserIdByToken(token);
        AdminUser adminUser = commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getId, userId));
        // 查询用户在该租户下已确认的成员信息
        AdminMember adminMember = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>().eq(AdminMember::getUserId, userId)
                .eq(CommonEntity::getTenantId, tenantId)
                .eq(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus()));
        // No match means the user has no membership with IsConfimEnum.AGREE status in this tenant,
        // such as one still pending, so the switch is refused with MEMBER_IS_NULL.
        if (Objects.isNull(adminMember)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NULL.getCode(), CommonEnum.MEMBER_IS_NULL.getMessage());
        }
        // A confirmed member whose enabled flag equals IsEnabledEnum.DISABLED is refused as well.
        if (Objects.equals(IsEnabledEnum.DISABLED.getStatus(), adminMember.getIsEnabled())) {
            throw new BaseBusinessException(CommonEnum.MEMBER_DISABLED.getCode(), CommonEnum.MEMBER_DISABLED.getMessage());
        }
        /**
         * 用户信息
         */
        SimpleUserVO userVO = new SimpleUserVO();
        BeanUtils.copyProperties(adminUser,userVO);
        // userId is set explicitly after the property copy, so it holds the token's user id
        // whatever the copy filled in.
        userVO.setUserId(userId);
        loginCO.setTicket(adminUser.getTicket());
        loginCO.setUser(userVO);
        // Passes the id of the membership found above, which is the row matched on both the user
        // and the requested tenant.
        commonService.buildLoginInfo(loginCO, adminUser, adminMember.getId());
        // The returned tenant list is always empty in this path.
        loginCO.setTenantList(new ArrayList<>());
        loginCO.setUserId(userId);
        return loginCO;
    }
}
