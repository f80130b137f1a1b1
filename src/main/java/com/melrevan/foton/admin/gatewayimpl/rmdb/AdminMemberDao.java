/*
 * MyBatis-Plus mapper for member rows. Beyond the base CRUD, it adds a paged member search, a
 * member count, paged permission listings by member or by tenant, and per-member resource and
 * business-domain lookups.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.domain.system.dataobject.BussDomainApplyDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 成员表Mapper接口
 */
public interface AdminMemberDao extends BaseMapper<AdminMember> {

    /**
     * The Page argument carries paging; the filter fields reach the mapped statement under the
     * name param.
     */
    IPage<AdminMemberDO> page(@Param("page") Page<AdminMemberDO> page, @Param("param") AdminMemberDO adminMember);

    long memberCount(@Param("orgId") Long orgId,
                     @Param("tenantId") Long tenantId);

    /**
     * This query and the tenant variant below take the same PermissionDO filter, which is bound as
     * param in both.
     */
    IPage<PermissionDO> getPermByMemberIdPage(@Param("page") Page<PermissionDO> page, @Param("param") PermissionDO permissionDO);

    IPage<PermissionDO> getPermByTenantIdPage(@Param("page") Page<PermissionDO> page, @Param("param") PermissionDO permissionDO);

    List<ServiceResource> getResourceByMemberId(@Param("id") Long id);

    /**
     * Although the Java parameter is named id, it is bound as memberId, so the statement must
     * refer to memberId.
     */
    List<BussDomainApplyDO> getBussDomainByMemberId(@Param("memberId") Long id);
    List<BussDomainApplyDO> getBussDomainByTenantId(@Param("tenantId") Long tenantId);
}
