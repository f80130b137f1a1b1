/*
 * MyBatis mapper for Authority rows. BaseMapper supplies generic CRUD, and the two declared
 * methods run lookups keyed by a user id.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.Authority;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AuthorityDao extends BaseMapper<Authority> {

    List<Authority> selectAuthorityListByUserId(Long userId);

    List<String> selectRolesByuserId(Long userId);
}
