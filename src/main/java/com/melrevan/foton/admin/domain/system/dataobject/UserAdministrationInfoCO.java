/*
 * Holds one user's full detail for user administration, adding the login name, last login time and
 * joined role names to the list-row fields.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户管理中一个用户的详情（admin_user），含所属租户与角色
 */
@Data
public class UserAdministrationInfoCO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Written as a JSON string so clients do not round 64-bit ids.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String userName;

    private String realName;

    private String phone;

    private String naCode;

    private String mailBox;

    private Integer userType;

    private Integer isEnabled;

    private Date createTime;

    private Date lastLoginTime;

    /**
     * 所属租户名称，逗号分隔
     */
    private String tenants;

    /**
     * 各租户中的角色名称，逗号分隔
     */
    private String roles;
}
