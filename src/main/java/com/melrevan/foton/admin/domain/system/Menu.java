/*
 * Maps one menu row whose id MyBatis-Plus generates on insert. children is not a column, so nested
 * menus exist only on the object, and isDeleted is a plain Integer field mapped like the others.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单；parentId 0 为顶级，menuType 1 顶级 / 2 目录 / 3 菜单（字典 menuType）。
 */
@TableName("menu")
@Data
public class Menu implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sent to JSON as a string so the generated 64-bit id stays exact in JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String name;

    private String code;

    private Integer menuType;

    private Integer orderNo;

    private Integer isDeleted;

    @TableField(exist = false)
    private List<Menu> children;
}
