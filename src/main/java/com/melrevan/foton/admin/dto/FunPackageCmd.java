/*
 * Carries function-package input: a version id and a shared parent id, paging, name, description,
 * status and permission ids.
 */
package com.melrevan.foton.admin.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 功能包入参
 */
@Data
public class FunPackageCmd {

    /**
     * Ids are written as JSON strings to keep 64-bit precision in clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "同一功能包各版本共有的id")
    private Long parentId;

    /**
     * Paging fields have no defaults and stay null when omitted.
     */
    @ApiModelProperty(value = "分页参数：当前页数")
    private Long current;

    @ApiModelProperty(value = "分页参数：每页显示条数")
    private Long size;

    private String name;

    private String description;

    @ApiModelProperty(value = "可用状态（0：启用，1：停用）")
    private Integer isEnabled;

    @ApiModelProperty(value = "权限id")
    private List<Long> permIds;
}
