/*
 * Mapper for ServiceResource rows, with one query keyed by a permission id and a tenant id.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceResource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceResourceDao extends BaseMapper<ServiceResource> {
    /**
     * The SQL sees the second argument as tenantId, not as id.
     */
    List<ServiceResource> selectRoleConfiguration(@Param("perId") Long perId, @Param("tenantId") Long id);
}
