/*
 * Updates a tenant member's profile, phone number and roles on behalf of the logged-in user, who
 * must be that tenant's admin member. Every check runs before any write. The caller's tenant and
 * admin status are confirmed first, then the command's fields and email, then that the target
 * member is in the same tenant, then that the new phone is not held by another member or user. The
 * writes follow in order: the linked user's phone (only when it changes), the member row, then the
 * member's role relations, which are removed and inserted again.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 修改成员信息
 */
@Service
public class AdminMemberUpdateCmdExe {

    @Resource
    AdminMemberGateway adminMemberGateway;

    @Resource
    AdminUserGateway adminUserGateway;

    /**
     * Supplies the current user, whose tenantId scopes every member lookup below.
     */
    @Resource
    CommonService commonService;


    public void execute(AdminMeberCmd adminMeberCmd) {
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        // A user with no tenant cannot be a tenant admin, so it gets the same MEMBER_IS_NOT_ADMIN
        // error as a non-admin.
        if (Objects.isNull(tenantId)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        //找到当前成员是不是企业超级管理员
        AdminMember adminMemberAdmin = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(AdminMember::getUserId, user.getId())
                .eq(CommonEntity::getTenantId, tenantId)
                .eq(AdminMember::getIsMaster, IsMasterEnum.TENANT_ADMIN.getMasterType()));
        // The caller passes only with a member row in this tenant whose isMaster equals the
        // TENANT_ADMIN type.
        if (Objects.isNull(adminMemberAdmin)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        //1、检测手机号是否存在
        //2、检测email是否规范
        //3、更新用户表
        //4、更新
        Long id = adminMeberCmd.getId();
        String phone = adminMeberCmd.getPhone();
        String naCode = adminMeberCmd.getNaCode();
        List<Long> roleIdList = adminMeberCmd.getRoleIdList();
        // StringUtils.isBlank treats null, "" and whitespace-only strings alike as missing. A null
        // or empty roleIdList is also rejected, so this path never leaves a member with zero
        // roles.
        if (Objects.isNull(id)
                || StringUtils.isBlank(adminMeberCmd.getCode())
                || StringUtils.isBlank(adminMeberCmd.getRealName())
                || StringUtils.isBlank(phone)
                || StringUtils.isBlank(naCode)
                || StringUtils.isBlank(adminMeberCmd.getEmail())
                || Objects.isNull(adminMeberCmd.getOrgId())
                || Objects.isNull(roleIdList)
                || roleIdList.isEmpty()) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        Pattern p = Pattern.compile("[a-zA-Z0-9]+[\\.]{0,1}[a-zA-Z0-9]+@[a-zA-Z0-9]+\\.[a-zA-Z]+");
        Matcher m = p.matcher(adminMeberCmd.getEmail());
        if (!m.matches()) {
            throw new BaseBusinessException(CommonEnum.EMAIL_FORMAT_ERROR.getCode(), CommonEnum.EMAIL_FORMAT_ERROR.getMessage());
        }
        // The tenant condition means an id from another tenant also yields null and is reported as
        // a bad parameter.
        AdminMember adminMemberTarget = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(AdminMember::getId, id)
                .eq(CommonEntity::getTenantId, tenantId));
        if (Objects.isNull(adminMemberTarget)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // Finds whichever member of this tenant already has the same phone and country-code pair.
        AdminMember adminMemberByWrapper = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(AdminMember::getPhone, phone)
                .eq(AdminMember::getNaCode, naCode)
                .eq(CommonEntity::getTenantId, tenantId));
        if (!Objects.isNull(adminMemberByWrapper)) { //如果该用户存在
            // The pair belongs to a different member, so it is rejected. When the match is the
            // target itself, the phone is unchanged and the user-table step is skipped.
            if (!Objects.equals(id, adminMemberByWrapper.getId())) {
                throw new BaseBusinessException(CommonEnum.MEMVER_IS_ABSENT.getCode(), CommonEnum.MEMVER_IS_ABSENT.getMessage());
            }
        } else {
            //如果该用户在系统中存在
            AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                    .eq(AdminUser::getPhone, phone)
                    .eq(AdminUser::getNaCode, naCode));
            // This lookup has no tenant condition, so a phone held by any user anywhere blocks the
            // change. Otherwise the target's linked user row (adminMemberTarget.getUserId) takes
            // the new phone.
            if (!Objects.isNull(adminUser)) {
                throw new BaseBusinessException(CommonEnum.PHONE_IS_EXIST_FOT_MEMBER.getCode(), CommonEnum.PHONE_IS_EXIST_FOT_MEMBER.getMessage());
            }
            //更新用户信息
            adminUserGateway.updateUserInfo(new LambdaUpdateWrapper<AdminUser>()
                    .set(AdminUser::getPhone, phone)
                    .set(AdminUser::getNaCode, naCode)
                    .eq(BaseEntity::getId, adminMemberTarget.getUserId()));
            //发送短信
            sendMsg();
        }
        // The member row is built from the command by copying same-named properties, so its id is
        // the command's id.
        AdminMember adminMember = new AdminMember();
        BeanUtils.copyProperties(adminMeberCmd, adminMember);
        // The tenant is forced to the caller's, whatever the command held.
        adminMember.setTenantId(tenantId);
        //更新管理员表
        adminMemberGateway.updatetById(adminMember);
        //删除该成员对应的角色
        adminMemberGateway.deleteAdminMemberRoleRelByIds(id);
        //更新member,role 关联表
        for (Long roleId : roleIdList) {
            // Roles were deleted just above, so the new set replaces the old one. Ids are not
            // deduplicated, and a repeated role id is inserted once for each time it occurs.
            AdminMemberRoleRel adminMemberRoleRel = new AdminMemberRoleRel();
            adminMemberRoleRel.setMemberId(adminMember.getId());
            adminMemberRoleRel.setRoleId(roleId);
            adminMemberRoleRel.setTenantId(adminMember.getTenantId());
            adminMemberGateway.insertAdminMemberRoleRel(adminMemberRoleRel);
        }
    }


    private void sendMsg() {

    }


}
