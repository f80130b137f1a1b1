/*
 * Declares storage for service info records: an insert returning a Long, lookups by name or by a
 * caller-built wrapper, and update and delete by id. Paging is offered twice, once for a
 * string-column QueryWrapper and once for a LambdaQueryWrapper.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.ServiceInfo;

import java.util.List;

public interface ServiceInfoGateway  {
    Long insertServiceInfo(ServiceInfo serviceInfo);

	List<ServiceInfo> queryServiceInfoList(String name);

	IPage<ServiceInfo> queryServiceInfoPage(Page<ServiceInfo> pageInfo, QueryWrapper<ServiceInfo> queryWrapper);

	/**
	 * The wrapper type passed chooses this overload at compile time.
	 */
	IPage<ServiceInfo> queryServiceInfoPage(Page<ServiceInfo> pageInfo, LambdaQueryWrapper<ServiceInfo> queryWrapper);

	ServiceInfo queryServiceInfoById(QueryWrapper<ServiceInfo> queryWrapper);

	boolean updateServiceInfoById(ServiceInfo serviceInfo);

	boolean deleteById(Long id);

	List<ServiceInfo> queryServiceInfoConfig(LambdaQueryWrapper<ServiceInfo> queryWrapper);


}
