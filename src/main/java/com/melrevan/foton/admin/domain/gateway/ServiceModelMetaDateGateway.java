/*
 * Declares storage for a model's metadata entries over MyBatis-Plus IService. Reads return either
 * entities, filtered by caller-built wrappers or by id, or ServiceModelMetaDateDO rows selected by
 * model id together with a tenant id or an org id. Writes insert a row, update by entity and
 * delete by id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceModelMetaDateDO;

import java.util.List;

public interface ServiceModelMetaDateGateway extends IService<ServiceModelMetaDate> {

	boolean insertServiceModelMetaDate(ServiceModelMetaDate serviceModelMetaDate);
	//查询一个模型下的所有元数据
	List<ServiceModelMetaDateDO> queryModelMetaDate(Long modelId, Long tenantId);
	//根据模型id和orgid查询
	List<ServiceModelMetaDateDO> queryModelMetaDateOrgId(Long id, Long orgId);
	//查询要素定义表
	public List<ServiceModelMetaDate> queryServiceModelMetaDate(QueryWrapper<ServiceModelMetaDate> metaDateWrapper);

	public ServiceModelMetaDate queryModelMetaDateByUid(QueryWrapper<ServiceModelMetaDate> wrapper);

	public void updateServiceModelMetaDate(ServiceModelMetaDate serviceModelMetaDate);

	public ServiceModelMetaDate queryServiceMOdelMateDateBeaseById(Long aLong);

	public void deleteById(Long id);

}
