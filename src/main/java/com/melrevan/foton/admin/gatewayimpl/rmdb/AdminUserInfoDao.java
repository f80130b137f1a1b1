/*
 * MyBatis-Plus mapper for basic user info, with two single-user lookups that map the same userId
 * into different result types.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.domain.system.UserInfoCo;

import org.apache.ibatis.annotations.Param;

/**
 * 用户基础信息表Mapper接口
 */
public interface AdminUserInfoDao extends BaseMapper<AdminUserInfo> {

    UserInfo selectUserById(@Param("userId") Long userId);

    UserInfoCo selectUserInfo(@Param("userId") Long userId);
}
