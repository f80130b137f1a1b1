/*
 * Declares storage for service configurations. Extending MyBatis-Plus IService brings in its
 * generic CRUD methods as well, alongside the named ones here, which take a service id, a
 * caller-built wrapper or a whole entity.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.ServiceConfig;

import java.util.List;

public interface ServiceConfigGateway extends IService<ServiceConfig> {

	
	public Long insertServiceConfig(ServiceConfig serviceConfig);
	
	public List<ServiceConfig> quseryServiceConfigBySrvId(Long srvId);

	public List<ServiceConfig> queryServiceConfig(QueryWrapper<ServiceConfig> infoQueryWrapper);

	public ServiceConfig queryServiceConfigByUid(QueryWrapper<ServiceConfig> configQueryWrapper);

	public void updateServiceConfig(ServiceConfig serviceConfig);

}
