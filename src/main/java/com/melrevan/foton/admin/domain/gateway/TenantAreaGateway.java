/*
 * Declares storage for tenant area rows: insert one entity, and select or delete every row a
 * caller-built wrapper matches, with both writes returning an Integer.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.TenantArea;

import java.util.List;

public interface TenantAreaGateway {

	/**
	 * 插入一条记录
	 *
	 * @param entity
	 *            实体对象
	 */
	Integer insert(TenantArea entity);

	/**
	 * 根据查询 一些 租户分区信息
	 * @param queryWrapper
	 */
	List<TenantArea> selectList(QueryWrapper<TenantArea> queryWrapper);

    Integer delete(QueryWrapper<TenantArea> wrapper);

}
