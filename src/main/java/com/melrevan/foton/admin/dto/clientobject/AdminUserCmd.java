/*
 * Carries user administration input for create, edit, status change, list and detail: name,
 * contact details, tenants, type, status, deletion flag and paging.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.constants.Constant;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

/**
 * 用户管理（admin_user）的参数：新增、编辑、状态、列表与详情
 */
@Data
@ApiModel(description = "用户管理参数")
public class AdminUserCmd {

    @ApiModelProperty(value = "用户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * Constraints have no groups, so wherever this object is validated, name, phone and mailbox
     * are required, list queries included.
     */
    @ApiModelProperty(value = "真实姓名；列表中按姓名或手机号模糊查询")
    @NotBlank(message = "姓名不能为空")
    private String userName;

    @ApiModelProperty(value = "手机号")
    @NotBlank(message = "手机号不能为空")
    @Pattern(regexp = Constant.PHONE_REG_EXP, message = "手机号格式不正确")
    private String phone;

    @ApiModelProperty(value = "国际区号")
    private String noCode;

    @ApiModelProperty(value = "邮箱")
    @NotBlank(message = "邮箱不能为空")
    @Pattern(regexp = Constant.EMAIL_REG_EXP, message = "邮箱格式不正确")
    private String mailBox;

    /**
     * One invitation request may name several tenants.
     */
    @ApiModelProperty(value = "邀请加入的租户id")
    private List<Long> tenantId;

    @ApiModelProperty(value = "租户名称，模糊查询")
    private String tenant;

    @ApiModelProperty(value = "用户类型，3 为全部")
    private Integer userType;

    @ApiModelProperty(value = "0 启用，1 停用；列表中 2 及以上为全部")
    private Integer isEnabled;

    @ApiModelProperty(value = "1 删除")
    private Integer isDeleted;

    @ApiModelProperty(value = "当前页")
    private long current = 1;

    /**
     * This is a primitive, so an omitted size arrives as 0.
     */
    @ApiModelProperty(value = "每页条数，0 为 10000")
    private long size;
}
