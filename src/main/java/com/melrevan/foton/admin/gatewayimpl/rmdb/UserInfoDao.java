/*
 * Mapper for UserInfo rows that adds a lookup by user id.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.UserInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserInfoDao extends BaseMapper<UserInfo> {
    /**
     * Returns null when no row matches. If more than one row matches, MyBatis throws
     * TooManyResultsException.
     */
    UserInfo getUserInfoByUserId(Long userId);
}
