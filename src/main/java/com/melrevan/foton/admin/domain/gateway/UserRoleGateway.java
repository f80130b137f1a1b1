/*
 * Declares the data-access operations for user-role links: batch insert, delete by user ID, and
 * queries by condition wrapper or by user ID.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.UserRole;

import java.util.List;

/**
 * 用户和角色关联表 数据层
 *
 */
public interface UserRoleGateway
{


    /**
     * Inserts all given links in one call and returns an int result.
     */
    public int insertBatchUserRole(List<UserRole> userRoleList);

    /**
     * 通过用户ID删除用户和角色关联
     *
     * @param ids 用户ID
     * @return 结果
     */
    public int deleteUserRoleByUserId(Long ids);

    /**
     * Callers build arbitrary UserRole conditions with a MyBatis-Plus QueryWrapper.
     */
    List<UserRole> selectList(QueryWrapper<UserRole> wrapper);

    List<UserRole> getUserRoleListByUserId(Long userId);
}
