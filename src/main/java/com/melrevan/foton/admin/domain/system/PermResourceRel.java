/*
 * Links a permission to a resource within an application, service and tenant, and records a
 * selected status; Lombok's @Data supplies the accessors.
 */
package com.melrevan.foton.admin.domain.system;

import lombok.Data;

import java.io.Serializable;

@Data
public class PermResourceRel implements Serializable {

    private static final long serialVersionUID = 1L;

    //主键id
    private Long id;

    //权限id
    private Long perId;

    //应用ID
    private Long appId;

    //服务ID
    private Long srvId;

    //资源ID
    private Long resId;

    //租户ID
    private Long tenantId;

    //选中状态
    private Integer selectedStatus;
}
