package com.melrevan.foton.admin.domain.gateway;

/**
 * <p>
 * 租户功能包快照日志 服务类
 * </p>
 */
public interface TenantPackageLogGateway {



}
