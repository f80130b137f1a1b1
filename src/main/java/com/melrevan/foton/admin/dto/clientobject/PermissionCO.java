/*
 * Permission object that adds to the inherited PermInfo fields a full resource tree, the fully
 * selected and half-selected resources, and tenant entries as strings; Lombok @Data supplies the
 * accessors.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户权限
 */
@Data
public class PermissionCO  extends PermInfo implements Serializable {

    /**
     * Fixed version id for Java serialization, which the class joins through Serializable.
     */
    private static final long serialVersionUID = -2537930565289902129L;

    /**
     * 树形结构
     */
    private List<ServiceResource> trees;

    /**
     * 选中的资源权限
     */
    private List<ServiceResource> selectedResourceList;

    /**
     * 半选中的资源权限
     */
    private List<ServiceResource> halfResourceList;

    /**
     * 租户列表
     */
    private List<String> tenantList;

}
