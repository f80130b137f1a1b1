/*
 * Updates the current user's profile: email and real name in the member and user tables, and sex
 * in the user-info table. It first looks for an enabled, confirmed membership in the user's own
 * tenant and updates member rows only when one is found. The user-table update always runs. The
 * user-info row is updated when one exists for the user id and inserted otherwise.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.UserInfoGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminUpdateUserInfoByPhoneCmdExe {
    @Autowired
    AdminUserGateway adminUserGateway;
    @Autowired
    AdminMemberGateway adminMemberGateway;
    @Autowired
    UserInfoGateway uerInfoGateway;
    @Autowired
    CommonService commonService;

    public void execute(AdminUserInfoCmd cmd) {
        User currentUser = commonService.getCurrentUser();
        // 当前用户所属租户
        Long tenantId = currentUser.getTenantId();
        // 游客没有租户 设置成-1 默认不存在的租户id
        if (null == tenantId) {
            // A null tenant becomes -1 so the membership lookup still runs but finds nothing,
            // which skips the member update.
            tenantId = -1L;
        }
        // 根据租户id查询当前用户
        AdminMember adminMember = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(AdminMember::getTenantId, tenantId).eq(AdminMember::getUserId, currentUser.getId())
                .eq(AdminMember::getIsEnabled, IsEnabledEnum.ENABLED.getStatus())
                .eq(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus()));
        if (!Objects.isNull(adminMember)) {
            // The update's conditions leave out tenant id, so once a qualifying membership is
            // found, every enabled and confirmed member row for this user, in any tenant, receives
            // the new email and name.
            adminMemberGateway
                    .updatetByLambdaWrapp(new LambdaUpdateWrapper<AdminMember>().set(AdminMember::getEmail, cmd.getMailBox())
                            .set(AdminMember::getRealName, cmd.getFullName()).eq(AdminMember::getIsEnabled, IsEnabledEnum.ENABLED.getStatus()).eq(AdminMember::getUserId, currentUser.getId())
                            .eq(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus()));
        }

        // 修改用户表
        adminUserGateway.updateUserInfo(
                new LambdaUpdateWrapper<AdminUser>().set(AdminUser::getMailBox, cmd.getMailBox()).set(AdminUser::getRealName, cmd.getFullName())
                        .eq(AdminUser::getId, currentUser.getId()));

        // 性别 数据库中查看 用户是否存在
        Long count = uerInfoGateway.selectCountByWrapper(Wrappers.<UserInfo>lambdaQuery().eq(UserInfo::getUserId, currentUser.getId()));
        // Count then write: zero matching rows leads to an insert, one or more to an update keyed
        // on user id.
        if (count > 0) {
            // 修改用户信息  性别
            uerInfoGateway.updateByLambdaUpdateWrapper(new LambdaUpdateWrapper<UserInfo>().set(UserInfo::getSex, cmd.getSex()).eq(UserInfo::getUserId, currentUser.getId()));
        } else {
            // 插入用户信息表
            UserInfo userInfo = new UserInfo();
            userInfo.setSex(cmd.getSex());
            userInfo.setUserId(currentUser.getId());
            // This reads the tenant id from the user again rather than using the -1 substitute, so
            // a tenantless user's new row gets a null tenant id.
            userInfo.setTenantId(currentUser.getTenantId());
            uerInfoGateway.insert(userInfo);
        }
    }
}
