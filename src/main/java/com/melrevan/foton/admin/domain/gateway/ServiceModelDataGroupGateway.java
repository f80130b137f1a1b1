/*
 * Declares storage for data model groups on top of MyBatis-Plus IService, which also supplies
 * generic CRUD. The named methods insert a row and return a Long, read one or many rows by a
 * caller-built wrapper, update a whole entity and delete by id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.ServiceModelDataGroup;

import java.util.List;

public interface ServiceModelDataGroupGateway extends IService<ServiceModelDataGroup> {
	//添加一类数据模型分组
	public Long insetServiceModelDataGroup(ServiceModelDataGroup serviceModelDataGroup);
	//查询一类模型数据分组信息
	public List<ServiceModelDataGroup> queryServiceModelDataGroupList(QueryWrapper<ServiceModelDataGroup> queryWrapper);
	public ServiceModelDataGroup queryServiceModelDataGroup(QueryWrapper<ServiceModelDataGroup> queryWrapper);
	public void updateServiceModelDataGroup(ServiceModelDataGroup serviceModelDataGroup);
	//删除数据分组类型表信息
	public void deleteById(Long id);
}
