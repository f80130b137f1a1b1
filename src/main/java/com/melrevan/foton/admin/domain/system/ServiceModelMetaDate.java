/*
 * Maps one service_model_meta_date row: a field of a data model linked by srvModelId, with its
 * rowType, name, note, data type and a required value. equals ignores the fields inherited from
 * CommonEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * 数据模型的字段（dim 维度列，ind 指标列）
 */
@TableName("service_model_meta_date")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class ServiceModelMetaDate extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sent to JSON as a string to keep large ids exact.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvModelId;

    private String uid;

    private String rowType;

    private String fieldName;

    private String fieldNote;

    private String dataType;

    private Long required;
}
