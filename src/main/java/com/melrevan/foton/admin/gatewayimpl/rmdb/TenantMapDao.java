/*
 * Mapper for TenantMap rows, registered with @Mapper and using only BaseMapper CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.TenantMap;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TenantMapDao  extends BaseMapper<TenantMap> {
}
