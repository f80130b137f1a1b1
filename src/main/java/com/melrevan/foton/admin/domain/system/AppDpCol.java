/*
 * MyBatis-Plus entity for table app_dp_col. It ties an application, service and service model to a
 * data-permission scope (organization or data group) and to a model metadata column, with display
 * type and masking settings.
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

@TableName("app_dp_col")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppDpCol
        extends CommonEntity
        implements Serializable
{
    /**
     * Long IDs are serialized by ToStringSerializer as JSON strings, so values above 2^53 stay
     * exact in JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("应用ID")
    private Long appId;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("服务ID")
    private Long srvId;


    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("服务-模型ID")
    private Long srvModelId;

    /**
     * The label defines 1 as organization type and 2 as data group type; it is stored as Long and
     * sent as a string.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 数据权限类型（1：组织机构类型；2：数据分组类型）")
    private Long dpType;
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 组织机构ID")
    private Long orgId;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("数据分组ID")
    private Long groupId;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(" 模型元数据ID")
    private Long modelMetaId;


    @ApiModelProperty("展示类型（1：肯定要展示的维度列；2:非纬度列）")
    private Integer deseType;

    /**
     * Together with endExclude and replacedChar, this gives the positions that bound the masked
     * range and the character substituted into it.
     */
    @ApiModelProperty("脱敏开始位置")
    private Integer startInclude;

    @ApiModelProperty("脱敏结束位置")
    private Integer endExclude;

    @ApiModelProperty("脱敏替换字符")
    private String replacedChar;

}
