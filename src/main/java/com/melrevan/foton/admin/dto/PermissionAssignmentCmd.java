/*
 * Filters and pages permission assignments by service, model, app, organisation type, row type,
 * name and tenant.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 权限分配查询参数
 */
@Data
public class PermissionAssignmentCmd {

    private Long id;

    private Long srvId;

    private Long srvModelId;

    private Long appId;

    private Long modelId;

    private Long orgType;

    private String rowType;

    private String name;

    private Long tenantId;

    private Long current;

    private Long size;
}
