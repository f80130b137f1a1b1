/*
 * Holds one row of the user administration list: identity, contact details, type, status, creation
 * time and tenant names joined into one string.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户管理列表的一行（admin_user）
 */
@Data
public class UserAdministrationCO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serialized as a string so large ids survive JavaScript number parsing.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String realName;

    private String phone;

    private String naCode;

    private String mailBox;

    private Integer userType;

    private Integer isEnabled;

    private Date createTime;

    /**
     * 所属租户名称，逗号分隔
     */
    private String tenants;
}
