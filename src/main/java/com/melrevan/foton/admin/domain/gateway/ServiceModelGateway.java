/*
 * Declares storage for service models over MyBatis-Plus IService: an insert returning a Long, a
 * fetch of one row matching a lambda wrapper, and an update by entity.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.ServiceModel;

public interface ServiceModelGateway extends IService<ServiceModel> {

	
	public Long insertServiceModel(ServiceModel serviceModel);

	public ServiceModel queryServiceModel(LambdaQueryWrapper<ServiceModel> queryWrapper);

	public void updateServiceModel(ServiceModel serviceModel);

}
