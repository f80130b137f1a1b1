/*
 * Carries service fields for registration, search and update: address, name, config type, status,
 * deletion flag, chosen font and colour configs, descriptive details and paging.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 服务注册、查询与修改参数；修改时整体复制到服务上，故不含审计字段
 */
@Data
public class ServiceInfoCmd {

    private Long id;

    /**
     * 服务地址：协议、主机、端口与上下文路径，末尾无斜杠
     */
    private String url;

    private String name;

    /**
     * 配置类型（cfg_type），如 font_family、color_theme
     */
    private String type;

    private Integer srvStatus;

    private Integer isDeleted;

    /**
     * 选用的字体配置 id
     */
    private Long familyId;

    /**
     * 选用的颜色配置 id
     */
    private Long coleId;

    private String chnName;

    private String logo;

    private String ver;

    private String developer;

    private String contact;

    private String introduction;

    private String updateRecord;

    /**
     * Paging defaults to page 1 with 10 rows.
     */
    private Long current = 1L;

    private Long size = 10L;
}
