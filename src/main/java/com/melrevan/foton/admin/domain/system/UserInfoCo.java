/*
 * Carries a user's profile: ids of the record, user, tenant and org, names, contact details, sex,
 * a department name and roles as a list of Strings. It maps to no table, and its four Long ids are
 * sent to JSON as strings.
 */
package com.melrevan.foton.admin.domain.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户的个人信息（成员或用户），不含密码
 */
@Data
public class UserInfoCo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgId;

    private String userName;

    private String realName;

    private String fullName;

    private String phone;

    private String naCode;

    private String mailBox;

    private String sex;

    /**
     * 部门名称
     */
    private String department;

    /**
     * 角色id
     */
    private List<String> roles;
}
