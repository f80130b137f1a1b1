/*
 * Carries login and logout input: login type, phone with area code, password or code, captcha key,
 * tenant address, SMS code type, and the token and username used at logout.
 */
package com.melrevan.foton.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(description = "登录参数")
public class LoginCmd {

    /**
     * This is an Integer, so an omitted type arrives as null rather than 0.
     */
    @ApiModelProperty(value = "登录类型：1 密码登录，2 短信验证码登录")
    private Integer type;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "国际区号")
    private String naCode;

    @ApiModelProperty(value = "密码")
    private String password;

    @ApiModelProperty(value = "图片或短信验证码")
    private String inputCode;

    @ApiModelProperty(value = "图片验证码key")
    private String captchaKey;

    @ApiModelProperty(value = "租户地址")
    private String tenantUrl;

    @ApiModelProperty(value = "短信验证码类型")
    private String smsCodeType;

    @ApiModelProperty(value = "登出时的token")
    private String token;

    @ApiModelProperty(value = "登出时的用户名")
    private String username;
}
