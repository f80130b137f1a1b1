/*
 * Serves both as the user-list query, with organisation, name, status and role filters and paging,
 * and as a list row returned with role names.
 */
package com.melrevan.foton.admin.dto;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 系统用户的查询条件，也是用户列表的一行
 */
@Data
@ApiModel(description = "系统用户")
public class UserCmd {

    @ApiModelProperty(value = "用户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @ApiModelProperty(value = "用户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    @ApiModelProperty(value = "机构id，0 或空为全部")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgId;

    @ApiModelProperty(value = "用户名")
    private String username;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "是否启用")
    private Boolean enabled;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "角色（查询时为角色id，返回时为角色名称，逗号分隔）")
    private String roles;

    /**
     * Defaults to page 1 with 10 rows; as primitives, current and size cannot be null.
     */
    @ApiModelProperty(value = "当前页")
    private long current = 1;

    @ApiModelProperty(value = "每页条数")
    private long size = 10;

    /**
     * JsonIgnore applies in both directions, so clients can neither send nor see this value.
     */
    @JsonIgnore
    private long startrow;

    /**
     * The transient modifier keeps this out of Java serialization, and Lombok leaves transient
     * fields out of equals and hashCode; JsonIgnore keeps it out of JSON.
     */
    @JsonIgnore
    private transient LambdaQueryWrapper<User> queryWrapper;
}
