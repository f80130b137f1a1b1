/*
 * Declares the storage contract for function permissions and their links to service resources.
 * Callers pass either ids or MyBatis-Plus wrappers whose conditions they build themselves. The
 * paged query takes a Page carrying page number and size and returns an IPage. Resource links can
 * be written one at a time or as a list, and removed together by permission id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.PermResourceRel;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermInfoDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;

import java.util.List;

/**
 * 功能权限接口
 */
public interface PermInfoGateway {
	/**
	 * 添加功能权限
	 */
	boolean  insetPermInfo(PermInfo permInfo);
	/**
	 * 批量修改功能权限
	 */
	void updatePermInfo(LambdaUpdateWrapper<PermInfo> updateWrapper);
	/**
	 * 查询功能权限
	 */
	List<PermInfo> queryPermInfoList(Long id);
	/**
	 * 查询功能权限信息
	 * @return
	 */
	public IPage<PermissionDO> page(Page<PermissionDO> pageInfo,PermissionDO pageQuery);

	void insertPremResourceRel(PermResourceRel premResourceRel);

	/**
	 * Takes a whole list of links in one call, unlike insertPremResourceRel, which takes a single
	 * link.
	 */
	void InsertPremResourceRelbatch(List<PermResourceRel> list);

	List<ServiceResource> getResourceByApplyId(Long premId);

	PermInfo selectById(Long id);

	List<PermInfo> selectList(LambdaQueryWrapper<PermInfo> queryWrapper);

	/**
	 * Shares its name with the id-based queryPermInfoList; the argument type picks this overload
	 * at compile time.
	 */
	List<PermInfo> queryPermInfoList(QueryWrapper<PermInfo> queryWrapper);

	List<ServiceResource> getSelectResource(Long serviceId, Long tenantId);

	void deleteResourceRelByPermId(Long id);

	//查询功能权限的信息
	public List<PermInfoDO> queryPermInfo(Object infoCmd);

	List<String> getNotRemoveTenant(Long id);
}
