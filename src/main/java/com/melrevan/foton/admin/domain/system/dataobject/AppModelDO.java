/*
 * Carries one model row with its name, note, owning service id and service name. id, srvId and
 * pamId go to JSON as strings, and the class maps to no table.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

/**
 * 应用可分配的数据模型一行；pamId 为该功能包下已保存的分配（未分配时为空）
 */
@Data
public class AppModelDO implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String modelName;

    private String modelNote;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvId;

    private String srvName;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long pamId;
}
