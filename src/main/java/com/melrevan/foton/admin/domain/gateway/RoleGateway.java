/*
 * Declares persistence operations for Role records, with lookups by id, by user, or by tenant and
 * member, or through a MyBatis-Plus QueryWrapper, plus both paged and unpaged lists.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.Role;

import java.util.List;

public interface RoleGateway {

    int deleteById(Role role);

    int updateRoleById(Role role);

    int insert(Role role);

    List<Role> selectRoleList(QueryWrapper<Role> queryWrapper);

    /**
     * Accepts any IPage rather than only a concrete Page; the same object carries the requested
     * page and is returned with the results.
     */
    IPage<Role> selectRolePage(IPage<Role> page, QueryWrapper<Role> queryWrapper);

    List<Role> selectList();

    List<Role> selectUserRoles(Long userId);

    Role selectRoleById(Long id);

    Role selectRole(QueryWrapper<Role> queryWrapper);

    /**
     * Needs both a tenant id and a member id, and returns the role ids as strings.
     */
    List<String> selectRoleIds(Long tenantId, Long memberId);
}
