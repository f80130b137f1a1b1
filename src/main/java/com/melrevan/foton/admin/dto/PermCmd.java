/*
 * Filters app permissions and service resources by app, service, name, remark, resource ids and
 * menu type.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

import java.util.List;

/**
 * 应用权限与服务资源查询参数
 */
@Data
public class PermCmd {

    private Long appId;

    private Long srvId;

    private String permName;

    private String remark;

    /**
     * 权限包含的资源 id
     */
    private List<Long> appInfo;

    private Integer menuType;
}
