/*
 * Lists one assignable package by id and display name for a tenant.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

/**
 * 可分配给租户的功能包（名称为 "名称-版本"）
 */
@Data
public class TenantCo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id goes out as a JSON string.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String name;
}
