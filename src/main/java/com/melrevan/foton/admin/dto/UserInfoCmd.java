/*
 * Carries one user_info row: its id, user, tenant, sex, full name, phone, mailbox and avatar path.
 */
package com.melrevan.foton.admin.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户扩展信息（user_info）的参数
 */
@Data
@ApiModel(description = "用户扩展信息")
public class UserInfoCmd {

    /**
     * All three ids are written as JSON strings so 64-bit values reach JavaScript clients intact.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @ApiModelProperty(value = "用户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @ApiModelProperty(value = "性别")
    private String sex;

    @ApiModelProperty(value = "姓名")
    private String fullname;

    @ApiModelProperty(value = "手机号")
    private String phone;

    /**
     * This field is spelled mailbox here; the JSON property name follows the getter, so it is
     * "mailbox".
     */
    @ApiModelProperty(value = "邮箱")
    private String mailbox;

    @ApiModelProperty(value = "头像路径")
    private String headImg;
}
