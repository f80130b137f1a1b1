/*
 * Carries the fields for creating an application: name, logo, URL, remark, business domain and
 * linked service ids.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

import java.util.List;

/**
 * 新增应用参数
 */
@Data
public class AppInfoInsertCmd {

    private String name;

    private String logo;

    private String url;

    private String remark;

    private Long dictBusinessDomainId;

    /**
     * 关联的服务 id
     */
    private List<Long> listApp;
}
