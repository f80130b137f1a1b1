/*
 * Maps one row of table app_dp_row through MyBatis-Plus, with Lombok generating the accessors.
 * Each row ties an application, service and service-model to an organisation or data group, a
 * model metadata ID, an operator dictionary ID and condition values. Every Long is sent to JSON as
 * a string.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * With callSuper false, equals and hashCode skip the CommonEntity fields, so two rows with the
 * same rule fields but different inherited values compare equal. toString still prints the
 * inherited fields.
 */
@TableName("app_dp_row")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppDpRow
        extends CommonEntity
        implements Serializable
{
    /**
     * Long IDs are written to JSON as strings, so JavaScript clients keep precision beyond 2^53.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("应用ID")
    private Long appId;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 服务ID")
    private Long srvId;


    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("服务-模型ID")
    private Long srvModelId;

    /**
     * According to its annotation, 1 points to orgId and 2 points to groupId.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 数据权限类型（1：组织机构类型；2：数据分组类型）")
    private Long dpType;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("组织机构ID")
    private Long orgId;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 数据分组ID")
    private Long groupId;


    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 模型元数据ID")
    private Long modelMetaId;


    /**
     * The operator is stored only as a dictionary ID, which is applied to the values in condValue.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("行比较运算符字典ID")
    private Long dictOperatorId;


    /**
     * Several values share one string, so "1,2,3" holds three values.
     */
    @ApiModelProperty("条件值（若有多个值用,分隔）")
    private String condValue;

}
