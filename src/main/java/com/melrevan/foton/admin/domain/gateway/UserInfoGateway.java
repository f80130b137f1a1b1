/*
 * Declares the storage operations on UserInfo: a lookup, a whole-object update and an insert, plus
 * a count for a LambdaQueryWrapper and an update driven by a LambdaUpdateWrapper.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.system.UserInfo;

/**
 * Keyed by user id; update and insert return no row count.
 */
public interface UserInfoGateway {
    UserInfo selectUserInfoById(Long userId);

    void update(UserInfo userInfo);

    void insert(UserInfo userInfo);

    Long selectCountByWrapper(LambdaQueryWrapper<UserInfo> queryWrapper);

    void updateByLambdaUpdateWrapper(LambdaUpdateWrapper<UserInfo> updateWrapper);
}
