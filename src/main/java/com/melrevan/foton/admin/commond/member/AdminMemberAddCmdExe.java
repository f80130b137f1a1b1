/*
 * Adds a member to the calling user's tenant. First it checks the required fields and the phone
 * and email formats. The caller must be the tenant admin of their own tenant, capacity is checked,
 * the target user must exist, and no agreed member with the same phone and naCode may already be
 * in the tenant. It then inserts the member, a message and one role link per role id, and finally
 * updates the user's mailbox and real name from the request.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.enums.IsMasterEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMemberRoleRel;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.AdminMeberCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AdminMemberAddCmdExe {

    @Resource
    AdminMemberGateway adminMemberGateway;

    @Resource
    AdminUserGateway adminUserGateway;

    @Resource
    CommonService commonService;

    public void execute(AdminMeberCmd adminMeberCmd) {
        String phone = adminMeberCmd.getPhone();
        String email = adminMeberCmd.getEmail();
        String naCode = adminMeberCmd.getNaCode();
        Long userId = adminMeberCmd.getUserId();
        List<Long> roleIdList = adminMeberCmd.getRoleIdList();
        // Every field listed is required, and roleIdList must hold at least one id; any gap gives
        // ERROR_POST_PARAM before any lookup.
        if (StringUtils.isBlank(adminMeberCmd.getCode()) || Objects.isNull(adminMeberCmd.getUserId())
                || StringUtils.isBlank(adminMeberCmd.getRealName()) || StringUtils.isBlank(adminMeberCmd.getPhone())
                || StringUtils.isBlank(naCode) || StringUtils.isBlank(adminMeberCmd.getEmail())
                || Objects.isNull(adminMeberCmd.getOrgId()) || Objects.isNull(roleIdList) || roleIdList.isEmpty()) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // find() accepts a match anywhere inside the phone unless Constant.PHONE_REG_EXP anchors
        // itself.
        if (!Pattern.compile(Constant.PHONE_REG_EXP).matcher(phone).find()) {
            throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
        }
        if (!Pattern.compile("[a-zA-Z0-9]+[\\.]{0,1}[a-zA-Z0-9]+@[a-zA-Z0-9]+\\.[a-zA-Z]+").matcher(email).matches()) {
            throw new BaseBusinessException(CommonEnum.EMAIL_FORMAT_ERROR.getCode(), CommonEnum.EMAIL_FORMAT_ERROR.getMessage());
        }
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        // A caller with no tenant gets the same MEMBER_IS_NOT_ADMIN error as a caller who is not
        // the tenant admin.
        if (Objects.isNull(tenantId)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        AdminMember adminMemberAdmin = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(AdminMember::getUserId, user.getId())
                .eq(AdminMember::getTenantId, tenantId)
                .eq(AdminMember::getIsMaster, IsMasterEnum.TENANT_ADMIN.getMasterType()));
        if (Objects.isNull(adminMemberAdmin)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        // This runs before any insert, and its return value is not read, so it can stop the add
        // only by throwing.
        commonService.isExceedMemberCapacity(tenantId);
        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getId,userId));
        if (Objects.isNull(adminUser)) {
            throw new BaseBusinessException(CommonEnum.USER_IS_ABSENT.getCode(), CommonEnum.USER_IS_ABSENT.getMessage());
        }
        AdminMember adminMemberByWrapper = adminMemberGateway.getAdminMemberByWrapper(
               new LambdaQueryWrapper<AdminMember>().eq(AdminMember::getPhone,phone)
                   .eq(AdminMember::getNaCode,naCode)
                   .eq(AdminMember::getTenantId,tenantId).eq(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus()));
        // An agreed member with this phone and naCode already in the tenant blocks the add and is
        // reported as MEMBER_IS_ABSENT; members in other confirm states do not block it.
        if (!Objects.isNull(adminMemberByWrapper)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_ABSENT.getCode(), CommonEnum.MEMBER_IS_ABSENT.getMessage());
        }
        AdminMember adminMember = new AdminMember();
        // Spring copies every matching property from the request, so tenantId is set afterwards to
        // tie the member to the caller's tenant.
        BeanUtils.copyProperties(adminMeberCmd, adminMember);
        adminMember.setTenantId(tenantId);
        adminMemberGateway.insert(adminMember);
        // The member id is read after the insert, so the message and role links depend on the
        // insert having filled it in.
        commonService.insertMessage(adminMember.getId(), userId, tenantId);
        for (Long roleId : roleIdList) {
            AdminMemberRoleRel adminMemberRoleRel = new AdminMemberRoleRel();
            adminMemberRoleRel.setMemberId(adminMember.getId());
            adminMemberRoleRel.setRoleId(roleId);
            // This is the same tenant id as tenantId above.
            adminMemberRoleRel.setTenantId(user.getTenantId());
            adminMemberGateway.insertAdminMemberRoleRel(adminMemberRoleRel);
        }
        renewalAdminUser(adminUser,adminMeberCmd);
    }

    /**
     * Overwrites the user's mailbox and real name with the request's values. The id set here is
     * the userId used to load this user, so the update targets that same user.
     */
    private void renewalAdminUser(AdminUser adminUser, AdminMeberCmd adminMeberCmd) {
        adminUser.setMailBox(adminMeberCmd.getEmail());
        adminUser.setRealName(adminMeberCmd.getRealName());
        adminUser.setId(adminMeberCmd.getUserId());
        adminUserGateway.updateAdminUser(adminUser);
    }

}
