/*
 * Maps a service_model_meta_date row describing one field of a data model. srvModelId ties the
 * field to its model, and the row holds a field name, note, data type, a required value and
 * rowType. Equality ignores the inherited BaseEntity id.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * 数据模型的字段（服务模型元数据 service_model_meta_date）
 */
@TableName("service_model_meta_date")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppModelMetaData extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serialized as a JSON string to keep 64-bit precision for JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvModelId;

    /**
     * dim 维度列，ind 指标列
     */
    private String rowType;

    private String fieldName;

    private String fieldNote;

    private String dataType;

    private Long required;
}
