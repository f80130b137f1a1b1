/*
 * Mapper for ServiceInfoConfigRel rows, using only BaseMapper's inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceInfoConfigRel;

public interface ServiceInfoConfigRelDao extends BaseMapper<ServiceInfoConfigRel> {}
