package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 角色参数
 */
@Data
public class RoleCmd {

    private Long id;

    private String name;

    private Long tenantId;

    private Long perId;
}
