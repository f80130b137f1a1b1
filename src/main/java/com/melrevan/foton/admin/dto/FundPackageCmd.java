/*
 * Filters package app resources by resource, app and tenant.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 功能包应用资源查询参数
 */
@Data
public class FundPackageCmd {

    private Long resourceId;

    private Long appId;

    private Long tenantId;
}
