/*
 * Mapper for ServiceModelDataGroup rows, using only BaseMapper's inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceModelDataGroup;

public interface ServiceModelDataGroupDao extends BaseMapper<ServiceModelDataGroup> {
}
