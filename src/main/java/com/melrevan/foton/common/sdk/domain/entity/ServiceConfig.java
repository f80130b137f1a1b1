/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString over both string fields.
 */
package com.melrevan.foton.common.sdk.domain.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用某个路径上的一项配置（如 cfgType=visible，value=1 表示查询全部数据）。
 */
@Data
public class ServiceConfig implements Serializable {

    private String cfgType;

    private String value;
}
