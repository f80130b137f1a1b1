/*
 * Mapper for ServiceConfig rows that adds one lookup by a single unnamed Long id.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceConfig;

import java.util.List;

public interface ServiceConfigDao extends BaseMapper<ServiceConfig> {
    List<ServiceConfig> selectServiceConfigBySrvId(Long id);
}
