/*
 * Filters the organisation tree by one organisation and a level.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 组织机构树的筛选条件：orgName 带的是机构 id
 */
@Data
public class AdminOrgListCmd {

    private String orgName;

    private Integer level;
}
