/*
 * Carries one permission: name, remark, target app, fully and partly selected resources, status,
 * paging, member and account kind.
 */
package com.melrevan.foton.admin.dto;

import com.melrevan.foton.admin.domain.system.ServiceResource;

import java.util.List;

import lombok.Data;

/**
 * 权限参数
 */
@Data
public class PermissionCmd {

    private Long id;

    private String name;

    private String remark;

    /**
     * 授权应用ID
     */
    private Long applyId;

    /**
     * 选中的资源
     */
    private List<ServiceResource> selectedResourceList;

    /**
     * 半选的资源
     */
    private List<ServiceResource> halfResourceList;

    private Integer isEnabled;

    /**
     * Paging fields have no defaults.
     */
    private Long current;

    private Long size;

    private Long memberId;

    /**
     * 是否是主账号:0 主账号 1 非主账号
     */
    private Integer isMaster;
}
