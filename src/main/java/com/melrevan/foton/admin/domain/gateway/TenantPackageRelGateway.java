/*
 * Declares storage for the function packages linked to a tenant: insert a link, delete links by
 * tenant id, write a package log entry, and list package ids by one Long key.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.melrevan.foton.admin.domain.system.TenantPackageLog;
import com.melrevan.foton.admin.domain.system.TenantPackageRel;

import java.util.List;

public interface TenantPackageRelGateway  {

	/**
	 * 插入一条租户归属的功能包
	 * @param tenantPackageRel
	 */
	boolean insertTenantPackageRel(TenantPackageRel tenantPackageRel);

	/**
	 * 根据租户ID删除归属的功能包
	 * @param id
	 */
	boolean deleteByTenantId(Long id);

	boolean deleteRelByTenantId(Long id);

	boolean insertTenantPackagelog(TenantPackageLog tenantPackageLog);

	List<Long> queryCurrPackage(Long aLong);

}
