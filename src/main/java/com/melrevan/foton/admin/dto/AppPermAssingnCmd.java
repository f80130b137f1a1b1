/*
 * Saves data permissions for one organisation or data group on a service model, sending row
 * conditions and column metadata together; orgType arrives as text, "1" or "2".
 */
package com.melrevan.foton.admin.dto;

import com.melrevan.foton.admin.domain.system.dataobject.ServiceModelMetadataDO;

import java.util.List;

import lombok.Data;

/**
 * 数据权限分配保存参数
 */
@Data
public class AppPermAssingnCmd {

    /**
     * 组织机构ID或数据分组ID
     */
    private Long orgId;

    /**
     * 1：组织机构；2：数据分组
     */
    private String orgType;

    private Long srvId;

    private Long srvModelId;

    private Long appId;

    /**
     * 行权限
     */
    private List<RowCmd> rowMetadata;

    /**
     * 列权限
     */
    private List<ServiceModelMetadataDO> modelMetadata;
}
