/*
 * MyBatis mapper for UserRole links. It adds a batch insert, deletes by user or by role, and a
 * list of links for one user.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.UserRole;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserRoleDao extends BaseMapper<UserRole> {
    /**
     * The insert and both deletes return the affected row count as an Integer.
     */
    Integer insertBatchUserRole(List<UserRole> userroles);

    Integer deleteUserRoleByUserId(Long userId);

    Integer deleteUserRoleByRoleId(Long roleId);

    List<UserRole> getUserRoleListByUserId(Long userId);

}
