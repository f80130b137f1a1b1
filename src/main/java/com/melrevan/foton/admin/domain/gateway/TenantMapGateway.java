/*
 * Declares storage for tenant map rows: insert one, and select or delete every row a caller-built
 * wrapper matches.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.TenantMap;

import java.util.List;

public interface TenantMapGateway {
    Integer insert(TenantMap tenantMap);

    List<TenantMap> selectList(QueryWrapper<TenantMap> queryWrapper);

    Integer delete(QueryWrapper<TenantMap> wrapper);
}
