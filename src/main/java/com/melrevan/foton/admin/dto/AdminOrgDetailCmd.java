/*
 * Describes one organisation: its place in the tree by parent id and level, its ordering, its
 * owning tenant and its audit fields.
 */
package com.melrevan.foton.admin.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.util.Date;

import lombok.Data;

/**
 * 组织机构详情
 */
@Data
public class AdminOrgDetailCmd {

    /**
     * The id, parentId and tenantId fields are written as JSON strings so large values keep all
     * their digits.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String name;

    private String code;

    private Integer level;

    private Integer orderNo;

    private String description;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
