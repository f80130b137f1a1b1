/*
 * Carries one user with contact details, a type, an enabled flag, a tenant string and a list of
 * tenant ids held as Strings, plus creation and last-login times. It maps to no table.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
public class AdminUserDO implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String userName;

    private String phone;

    private String naCode;

    private String mailBox;

    private Integer userType;

    private Integer isEnabled;

    private String tenant;

    private List<String> tenantId;

    private Date createTime;

    private Date lastLoginTime;
}
