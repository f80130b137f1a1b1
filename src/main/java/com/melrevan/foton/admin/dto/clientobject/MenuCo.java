/*
 * Builds the menu tree: each node holds its fields, its type label and its child nodes.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.util.List;

import lombok.Data;

/**
 * 菜单树节点；menuType 为文本，typeName 取自字典 menuType。
 */
@Data
public class MenuCo {

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * Written as a string, like id.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String name;

    private String code;

    private String menuType;

    private String typeName;

    private Integer orderNo;

    private Integer isDeleted;

    /**
     * The children share this type, so the tree nests to any depth.
     */
    private List<MenuCo> children;
}
