/*
 * Returns one tenant in a single response: its profile and contact fields, status, owning user,
 * login background, chosen administrator, assigned packages and their assignment log.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.melrevan.foton.admin.domain.system.FunPackage;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 租户详情：租户信息、已分配的功能包与分配记录
 */
@Data
public class TenantInfoCo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Long ids go out as JSON strings so JavaScript clients keep every digit beyond 2^53.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private String name;

    private String code;

    private String url;

    private String logoUrl;

    private String coverUrl;

    private String telPhone;

    private String email;

    private String description;

    private Long memberCapacity;

    private Integer isEnabled;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    /**
     * 登录背景图的完整地址
     */
    private String loginFile;

    /**
     * 指定的企业管理员用户id
     */
    private String adminMemberId;

    private List<FunPackage> packageList;

    /**
     * Holds one PackageLogDO per package assignment record.
     */
    private List<PackageLogDO> list;
}
