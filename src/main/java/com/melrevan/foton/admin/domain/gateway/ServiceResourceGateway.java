/*
 * Declares storage for service resources over MyBatis-Plus IService. Lists can be filtered with
 * either a string-column wrapper or a lambda wrapper, and single rows come from a lambda wrapper.
 * The role lookup takes both a role id and a tenant id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.ServiceResource;

import java.util.List;

public interface ServiceResourceGateway extends IService<ServiceResource> {
	//插入一个新纪录
	public Long insertServiceResource(ServiceResource serviceResource);
	//查询一个应用中心的自建应用下的服务实例列表
	public List<ServiceResource> selectserviceResourceList(QueryWrapper<ServiceResource> infoQueryWrapper);
	public List<ServiceResource> selectserviceResourceList(LambdaQueryWrapper<ServiceResource> eq);
	//查询指定的服务实例详情
	public ServiceResource queryServiceResour(LambdaQueryWrapper<ServiceResource> queryWrapper);
	public void updateServiceResource(ServiceResource serviceResource);

	//查询一个角色下已经配置过得资源信息
	public List<ServiceResource> queryRoleConfiguration(Long roleId, Long tenantId);
}
