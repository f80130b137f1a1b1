/*
 * Holds an app's id and name; the id is written as a JSON string.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

/**
 * 套餐下可配置的应用
 */
@Data
public class ApplicationDO {

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String name;
}
