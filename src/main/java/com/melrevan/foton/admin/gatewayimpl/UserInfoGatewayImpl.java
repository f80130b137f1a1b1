/*
 * Wraps UserInfoDao for the per-user extra-info rows. uploadImg in AdminUserInfoServiceImpl
 * combines selectCountByWrapper, updateByLambdaUpdateWrapper and insert from here to decide
 * between changing an existing row and creating a new one.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.gateway.UserInfoGateway;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserInfoDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserInfoGatewayImpl implements UserInfoGateway {

    @Autowired
    private UserInfoDao userInfoDao;

    /**
     * Looks up by user id through getUserInfoByUserId rather than selectById.
     */
    @Override
    public UserInfo selectUserInfoById(Long userId) {
        return userInfoDao.getUserInfoByUserId(userId);
    }

    /**
     * The row count is dropped, so nothing signals a missed write.
     */
    @Override
    public void update(UserInfo info) {
        userInfoDao.updateById(info);
    }

    @Override
    public void insert(UserInfo info) {
        // The insert count is dropped as well, so a failed write surfaces only as an exception
        // from the mapper.
        userInfoDao.insert(info);
    }

    @Override
    public Long selectCountByWrapper(LambdaQueryWrapper<UserInfo> wrapper) {
        // Used as an existence test, with callers comparing the result against 0.
        return userInfoDao.selectCount(wrapper);
    }

    @Override
    public void updateByLambdaUpdateWrapper(LambdaUpdateWrapper<UserInfo> wrapper) {
        // A null entity makes the wrapper's set clauses the whole update: only the columns set on
        // the wrapper change, in the rows its conditions select.
        userInfoDao.update(null, wrapper);
    }
}
