/*
 * Holds one row-level data permission condition for an application. It ties an app, service and
 * model to an organization or data group, a metadata column, an operator and its comparison value.
 * Lombok generates accessors, equals, hashCode, toString and both constructors. Jackson writes
 * every Long id as a JSON string, while String fields pass through unchanged.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * The all-arguments constructor takes the twelve fields in declaration order, from appId to
 * dictNumber, so inserting or reordering a field shifts the positional arguments at every caller.
 * The no-arguments constructor plus setters lets Jackson build instances from JSON.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppRowCO implements Serializable {
    /**应用ID*/
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "应用ID")
     private Long appId;
    /** 服务ID*/
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = " 服务ID")
    private Long srvId;
    /**服务-模型ID*/
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "服务-模型ID")
    private Long srvModelId;
    /** 数据权限类型（1：组织机构类型；2：数据分组类型）*/
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = " 数据权限类型（1：组织机构类型；2：数据分组类型）")
    private Long dpType;
    /**组织机构ID */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "组织机构ID")
    private Long orgId;
    /** 数据分组ID*/
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = " 数据分组ID")
    private Long groupId;
    /** 模型元数据ID*/
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = " 模型元数据ID")
    private Long modelMetaId;
    /**行比较运算符字典ID */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "行比较运算符字典ID")
    private Long dictOperatorId;
    /**条件值（若有多个值用,分隔）*/
    @ApiModelProperty(value = "条件值（若有多个值用,分隔）")
    private String condValue;

    /**字段名称-源数据表*/
    @ApiModelProperty(value = "字段名称-源数据表")
     private String modelMetadataName;
    /**列类型（dim：维度列；ind：指标列） */
    @ApiModelProperty(value = "列类型（dim：维度列；ind：指标列）")
    private String rowType;
    /**判断条件*/
    @ApiModelProperty(value = "判断条件")
    private String dictNumber;
}
