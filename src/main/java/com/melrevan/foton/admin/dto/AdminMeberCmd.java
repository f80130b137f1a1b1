/*
 * Carries member-management input: member, organisation, app, permission and tenant ids, paging,
 * contact details, a name filter, status and a list of role ids.
 */
package com.melrevan.foton.admin.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 成员管理入参
 */
@Data
public class AdminMeberCmd {

    private Long id;

    @ApiModelProperty(value = "被邀请的用户id")
    private Long userId;

    private Long orgId;

    @ApiModelProperty(value = "角色id（分页筛选）")
    private Long role;

    private Long appId;

    private Long permId;

    private Long tenantId;

    /**
     * The current and size fields have no defaults, so they stay null when the client omits them.
     */
    @ApiModelProperty(value = "分页参数：当前页数")
    private Long current;

    @ApiModelProperty(value = "分页参数：每页显示条数")
    private Long size;

    private String code;

    private String realName;

    private String phone;

    private String email;

    private String naCode;

    @ApiModelProperty(value = "姓名、编码或手机号（分页筛选）")
    private String name;

    private String ticket;

    @ApiModelProperty(value = "可用状态（0：启用，1：停用）")
    private Integer isEnabled;

    private List<Long> roleIdList;
}
