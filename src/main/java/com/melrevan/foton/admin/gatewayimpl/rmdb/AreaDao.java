/*
 * Maps Area entities through MyBatis-Plus, taking generic CRUD from BaseMapper and adding no
 * queries of its own.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.Area;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AreaDao extends BaseMapper<Area> {
}
