/*
 * Describes one application inside a business domain, with its ID written to JSON as a string and
 * the services it offers nested as BussDomainServiceInfoCO entries.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok supplies the accessors, equals, hashCode and toString.
 */
@Data
public class BussDomainAppInfoCO implements Serializable {
    /**
     * 应用 ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 应用 LOGO 地址
     */
    private String appLogo;

    /**
     * 应用类型
     */
    private Integer appType;

    /**
     * 服务列表
     */
    private List<BussDomainServiceInfoCO> serviceList;
}
