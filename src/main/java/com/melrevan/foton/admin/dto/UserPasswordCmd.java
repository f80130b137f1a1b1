/*
 * Carries password change and reset input: a user id with old and new passwords, the
 * personal-center pair, and phone, area code and ticket.
 */
package com.melrevan.foton.admin.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 修改或重置密码的参数
 */
@Data
@ApiModel(description = "修改密码参数")
public class UserPasswordCmd {

    /**
     * Written as a JSON string.
     */
    @ApiModelProperty(value = "用户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    /**
     * historyPassword and currentPassword form one pair, and oldPassword and password form
     * another.
     */
    @ApiModelProperty(value = "原密码")
    private String historyPassword;

    @ApiModelProperty(value = "新密码")
    private String currentPassword;

    @ApiModelProperty(value = "原密码（个人中心）")
    private String oldPassword;

    @ApiModelProperty(value = "新密码（个人中心）")
    private String password;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "国际区号")
    private String naCode;

    @ApiModelProperty(value = "票据")
    private String ticket;
}
