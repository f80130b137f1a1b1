/*
 * Mapper for ServiceModel rows, limited to BaseMapper's inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceModel;

public interface ServiceModelDao extends BaseMapper<ServiceModel> {
}
