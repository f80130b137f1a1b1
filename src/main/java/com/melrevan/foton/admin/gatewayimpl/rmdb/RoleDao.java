/*
 * MyBatis mapper for Role entities. Beside the inherited BaseMapper CRUD, it adds a per-user role
 * list, a per-role menu list and a per-role usage count.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RoleDao extends BaseMapper<Role> {

    List<Role> selectUserRoles(@Param("userId") Long userId);

    List<RoleMenu> selectMenuListByRoleId(Long roleId);

    long getUseRole(@Param("roleId") Long roleId);
}
