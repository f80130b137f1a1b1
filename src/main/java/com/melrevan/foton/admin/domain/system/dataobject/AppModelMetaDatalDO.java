/*
 * Extends AppModelMetaData with pamId, colId and masking settings. equals and hashCode ignore the
 * inherited fields, so two objects with different parent data but the same added fields compare
 * equal.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.melrevan.foton.admin.domain.system.AppModelMetaData;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * 数据模型字段及其在功能包分配中保存的列设置
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppModelMetaDatalDO extends AppModelMetaData implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long pamId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long colId;

    /**
     * An Integer here, while AppDpColCO holds deseType as a String.
     */
    private Integer deseType;

    private Integer startInclude;

    private Integer endExclude;

    private String replacedChar;
}
