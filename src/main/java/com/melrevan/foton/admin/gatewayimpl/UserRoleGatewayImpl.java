/*
 * Implements UserRoleGateway by passing each call to UserRoleDao. The DAO's custom methods handle
 * batch insert, deletion by user and lookup by user, and a generic wrapper query is also offered.
 * Results come back from the mapper unchanged.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserRoleDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class UserRoleGatewayImpl implements UserRoleGateway {

    @Resource
    private UserRoleDao userRoleDao;

    @Override
    public int insertBatchUserRole(List<UserRole> userRoleList) {
        // Inserts the whole list through one mapper method and returns the count that the mapper
        // reports.
        return userRoleDao.insertBatchUserRole(userRoleList);
    }

    @Override
    public int deleteUserRoleByUserId(Long id) {
        // Removes the user-role rows of the given user id and returns the number deleted.
        return userRoleDao.deleteUserRoleByUserId(id);
    }

    @Override
    public List<UserRole> selectList(QueryWrapper<UserRole> userRole) {
        return userRoleDao.selectList(userRole);
    }

    @Override
    public List<UserRole> getUserRoleListByUserId(Long userId) {
        return userRoleDao.getUserRoleListByUserId(userId);
    }
}
