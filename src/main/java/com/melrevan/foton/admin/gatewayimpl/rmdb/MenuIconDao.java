/*
 * Mapper for MenuIcon rows that adds nothing beyond BaseMapper's inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.MenuIcon;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MenuIconDao extends BaseMapper<MenuIcon> {
}
