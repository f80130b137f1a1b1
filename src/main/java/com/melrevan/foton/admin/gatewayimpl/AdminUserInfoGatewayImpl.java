/*
 * Reads and updates admin user profile data through a single injected DAO. It mixes generic
 * MyBatis-Plus calls with the DAO's own selectUserById and selectUserInfo queries, which return
 * the UserInfo and UserInfoCo views.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AdminUserInfoGateway;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.domain.system.UserInfoCo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminUserInfoDao;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AdminUserInfoGatewayImpl implements AdminUserInfoGateway {

    private static final Logger log = LoggerFactory.getLogger(AdminUserInfoGatewayImpl.class);

    @Resource
    private AdminUserInfoDao adminUserInfoDao;

    @Override
    public UserInfo selectUserInfoById(Long userId) {
        return adminUserInfoDao.selectUserById(userId);
    }

    @Override
    public boolean updateUserInfo(AdminUserInfo userInfo) {
        // updateById returns the affected row count, which is 0 when no row has the entity's id;
        // that makes this method return false.
        int number = adminUserInfoDao.updateById(userInfo);
        return number > 0;
    }

    @Override
    public AdminUserInfo selectUserInfo(QueryWrapper<AdminUserInfo> wrapper) {
        // Returns null when no profile row matches the wrapper.
        return adminUserInfoDao.selectOne(wrapper);
    }

    @Override
    public UserInfoCo selctAdminUserInfo(Long userId) {
        return adminUserInfoDao.selectUserInfo(userId);
    }
}
