/*
 * Declares writes for TenantInfo records: insert saves a single record and insetBath takes a list.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.melrevan.foton.admin.domain.system.TenantInfo;

import java.util.List;

public interface TenantInfoGateway {
    void insert(TenantInfo tenantInfo);

    void insetBath(List<TenantInfo> tenantList);
}
