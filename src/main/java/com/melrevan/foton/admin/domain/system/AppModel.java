/*
 * Maps a service_model row: a data model that belongs to a service through srvId, with a name and
 * a note. Equality ignores the inherited BaseEntity id.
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
 * 应用可分配的数据模型（服务模型 service_model）
 */
@TableName("service_model")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppModel extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Written to JSON as a string so that 64-bit ids keep full precision.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvId;

    private String modelName;

    private String modelNote;
}
