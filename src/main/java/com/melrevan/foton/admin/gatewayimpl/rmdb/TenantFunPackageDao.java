/*
 * Mapper for TenantFunPackage rows, registered with @Mapper and relying only on BaseMapper's
 * inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.TenantFunPackage;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TenantFunPackageDao extends BaseMapper<TenantFunPackage> {
}
