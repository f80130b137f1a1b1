/*
 * Carries application fields for search, detail and update, including its business domain, status,
 * linked service ids and services, and paging.
 */
package com.melrevan.foton.admin.dto;

import com.melrevan.foton.admin.domain.system.ServiceInfo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.util.List;

/**
 * 应用查询、详情与修改参数
 */
@Data
public class AppInfoCmd {

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String name;

    private String logo;

    private String url;

    private String remark;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long dictBusinessDomainId;

    private Long appStatus;

    private Integer isEnabled;

    /**
     * 关联的服务 id
     */
    private List<Long> listApp;

    /**
     * 已选服务 id（配置服务列表合并）
     */
    private List<String> configId;

    /**
     * 关联的服务
     */
    private List<ServiceInfo> config;

    private String dictBusinessName;

    /**
     * Paging defaults to page 1 with 10 rows when a request leaves these fields out; an explicit
     * JSON null still overrides the defaults through the setter.
     */
    private Long current = 1L;

    private Long size = 10L;
}
