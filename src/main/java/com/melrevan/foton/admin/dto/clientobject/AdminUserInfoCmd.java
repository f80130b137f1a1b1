/*
 * Carries account input for the logged-in user: a phone or email with its code and new password,
 * profile fields, and old and new passwords.
 */
package com.melrevan.foton.admin.dto.clientobject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 登录账号：个人信息、验证码与密码的参数
 */
@Data
@ApiModel(description = "登录账号参数")
public class AdminUserInfoCmd {

    @ApiModelProperty(value = "手机号或邮箱")
    private String phoneOrEmail;

    @ApiModelProperty(value = "验证码")
    private String verificationCode;

    /**
     * Pairs with verificationCode, while oldPassword and password form the other pair.
     */
    @ApiModelProperty(value = "新密码")
    private String confirmPassword;

    @ApiModelProperty(value = "邮箱")
    private String mailBox;

    @ApiModelProperty(value = "姓名")
    private String fullName;

    @ApiModelProperty(value = "性别")
    private String sex;

    @ApiModelProperty(value = "原密码")
    private String oldPassword;

    @ApiModelProperty(value = "新密码（个人中心）")
    private String password;
}
