/*
 * Carries one dimension or indicator column entry for an application's data permissions, with its
 * SQL definition and the tenant, model, metadata and app ids it belongs to. Lombok supplies the
 * accessors and both constructors.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor follows field order from id to appInfoId, so adding or moving a
 * field changes every positional call.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppRowOrColDO {
    /**
     * Long ids are written as JSON strings, so 1234567890123456789 becomes "1234567890123456789".
     * JavaScript clients, whose numbers stay exact only up to 2^53, then receive the digits
     * unchanged.
     */
    @ApiModelProperty(value = "id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;
    /**
     * 维度列或者指标列
     */
    @ApiModelProperty(value = "维度列或者指标列")
    private String rowType;
    /**
     * SQL组织机构-数据分组
     */
    @ApiModelProperty(value = "SQL组织机构-数据分组")
    private String sqlDef;
    /**
     * 数据权限类型（1：组织机构类型；2：数据分组类型
     */
    @ApiModelProperty(value = "数据权限类型（1：组织机构类型；2：数据分组类型")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgType;
    /**
     * 模型源数据ID
     */
    @ApiModelProperty(value = "模型源数据ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long metadataId;
    /**
     * 租户ID
     */
    @ApiModelProperty(value = "租户ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;
    /**
     * 模型ID
     */
    @ApiModelProperty(value = "模型ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvModelId;
    /**
     * 应用ID
     */
    @ApiModelProperty(value = "应用ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appInfoId;

}
