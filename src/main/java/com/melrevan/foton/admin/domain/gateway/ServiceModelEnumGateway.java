/*
 * Declares storage for data model enum entries over MyBatis-Plus IService. It inserts a row and
 * reports success as a boolean, lists rows by a caller-built wrapper, updates by entity and
 * deletes by id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.ServiceModelEnum;

import java.util.List;

public interface ServiceModelEnumGateway extends IService<ServiceModelEnum> {
    //添加数据模型枚举
	boolean insertServiceModelEnum(ServiceModelEnum serviceModelEnum);
    //查询一类数据枚举模型列表
	List<ServiceModelEnum> quertyServiceModelEnumByUid(QueryWrapper<ServiceModelEnum> queryWrapper);

	void updateServiceModelEnum(ServiceModelEnum serviceModelEnum);

	void deleteById(Long id);

}
