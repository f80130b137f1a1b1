/*
 * Declares storage for app-to-service links: a batch insert, a list of an app's chosen services,
 * deleting an app's links, and a string lookup by id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.melrevan.foton.admin.domain.system.AppServiceRel;
import com.melrevan.foton.admin.domain.system.ServiceInfo;

import java.util.List;

public interface ServiceInfoRelGateway {
    //配置应用中心 服务
	boolean insertServiceInfoRel(List<AppServiceRel> appServiceRels);

	//查询应用中心 选择服务列表
	List<ServiceInfo> queryConfigurationService(Long appId);

	boolean deleteServiceInfoRelByAppId(Long appId);

	List<String> queryConfigById(Long aLong);


}
