/*
 * Mapper for ServiceModelEnum rows, limited to BaseMapper's inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceModelEnum;

public interface ServiceModelEnumDao extends BaseMapper<ServiceModelEnum> {
}
