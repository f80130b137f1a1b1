/*
 * Carries the editable organisation fields (name, parent and description) together with the id.
 */
package com.melrevan.foton.admin.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 新增或修改组织机构
 */
@Data
public class AdminOrgInfoCmd {

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * Rejects null, empty or whitespace-only names, but only when the argument is validated.
     */
    @NotBlank(message = "组织机构名称不能为空")
    private String name;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String description;
}
