/*
 * Carries IDM login input: the temporary code and the IDM user id, plus the local user id, name,
 * contacts, password and SMS code.
 */
package com.melrevan.foton.admin.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(description = "IDM登录参数")
public class IdmCmd {

    @ApiModelProperty(value = "IDM临时令牌")
    private String code;

    @ApiModelProperty(value = "IDM的用户id")
    private String userId;

    /**
     * The local key is written as a JSON string, while the IDM userId above is already text.
     */
    @ApiModelProperty(value = "用户主键id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "邮箱")
    private String mail;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "国际区号")
    private String naCode;

    @ApiModelProperty(value = "密码")
    private String password;

    @ApiModelProperty(value = "短信验证码")
    private String inputCode;
}
