/*
 * Reads and updates per-user profile data. It returns UserInfo or UserInfoCo for a Long id, or
 * AdminUserInfo for a caller-built QueryWrapper, and updateUserInfo reports success as a boolean.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.domain.system.UserInfoCo;

/**
 * @Description 用户信息
 */
public interface AdminUserInfoGateway {

    UserInfo selectUserInfoById(Long userId);

    boolean updateUserInfo(AdminUserInfo adminUserInfo);

    AdminUserInfo selectUserInfo(QueryWrapper<AdminUserInfo> adminUserInfoQueryWrapper);

    UserInfoCo selctAdminUserInfo(Long id);
}
