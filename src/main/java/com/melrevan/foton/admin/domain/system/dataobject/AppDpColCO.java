/*
 * Describes a masking rule for one column: the model metadata it applies to, a start and an end
 * position, the replacement character and the mode. Both ids go to JSON as strings.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 列脱敏规则
 */
@Data
public class AppDpColCO implements Serializable {

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("模型元数据ID")
    private Long modelMetaId;

    @ApiModelProperty("脱敏开始位置")
    private Integer startInclude;

    @ApiModelProperty("脱敏结束位置")
    private Integer endExclude;

    @ApiModelProperty("脱敏替换字符")
    private String replacedChar;

    /**
     * deseType is a String here but an Integer in AppModelMetaDatalDO.
     */
    @ApiModelProperty("脱敏方式（overall_repla：全部替换；partial_repla：部分替换）")
    private String deseType;
}
