/*
 * Carries the query conditions for listing a tenant's selectable function packages; Lombok's @Data
 * generates its accessors.
 */
package com.melrevan.foton.admin.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 租户可选功能包的查询条件
 */
@Data
public class TenantPackageCmd {

    @ApiModelProperty(value = "租户id：不返回该租户已分配的功能包")
    private Long tenantId;

    @ApiModelProperty(value = "功能包名称（模糊搜索）")
    private String packageName;
}
