/*
 * Mapper for Tenant rows. It adds lookups keyed mostly by user id, a paged tenant search, and
 * queries that return tenant ids as String or Long lists.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 租户
 */
@Mapper
public interface TenantDao extends BaseMapper<Tenant> {
    List<Tenant> getTenantList(@Param("userId") Long userId);

    /**
     * The page is bound as tenantPage, the filter as tenant and a separate tenantId as tenantId.
     * The result holds TeanantDO rows, though the input Page is typed Tenant.
     */
    IPage<TeanantDO> selectTenantList(@Param("tenantPage") Page<Tenant> tenantPage,
                                      @Param("tenant") TenantCmd tenantCmd,
                                      @Param("tenantId") Long tenantId);

    List<Tenant> selectAdminTenanByUserIdList(@Param("id") Long userId);

    /**
     * With a single unnamed argument, the SQL may refer to it by any name.
     */
    List<Tenant> selectTenantInfo(Long id);

    Integer queryAddUserSize(@Param("id")Long id);

    List<String> queryTenantByUserId(@Param("userId")Long id);

    List<String> queryAdminTenanIdByUserIdList(@Param("userId")Long userId);

    List<Long> queryAdminTenanIdByUserId(@Param("userId")Long id);
}
