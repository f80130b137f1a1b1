/*
 * Returns the logged-in user's id, names, contacts, type, status, tenant and organisation.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 登录返回的用户信息，不含密码。
 */
@Data
@ApiModel(description = "用户信息")
public class SimpleUserVO {

    /**
     * The userId, tenantId and orgId fields are written as JSON strings for 64-bit precision.
     */
    @ApiModelProperty(value = "用户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    /**
     * username and userName are separate JSON properties, since Jackson takes their names from the
     * getters getUsername and getUserName.
     */
    @ApiModelProperty(value = "用户名")
    private String username;

    @ApiModelProperty(value = "用户名")
    private String userName;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "国际区号")
    private String naCode;

    @ApiModelProperty(value = "邮箱")
    private String mailBox;

    /**
     * userType is a Long here, so it serializes as a JSON number, not a string.
     */
    @ApiModelProperty(value = "用户类型")
    private Long userType;

    @ApiModelProperty(value = "启用状态")
    private Integer isEnabled;

    @ApiModelProperty(value = "租户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @ApiModelProperty(value = "机构id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgId;
}
