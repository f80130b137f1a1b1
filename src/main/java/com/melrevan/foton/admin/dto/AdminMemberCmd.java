/*
 * Carries one name fragment for a fuzzy search of administrator candidates.
 */
package com.melrevan.foton.admin.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 租户管理员候选人的查询条件
 */
@Data
public class AdminMemberCmd {

    @ApiModelProperty(value = "姓名（模糊搜索）")
    private String adminName;
}
