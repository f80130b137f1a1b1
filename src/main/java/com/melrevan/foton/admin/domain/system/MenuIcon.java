/*
 * Maps one menu_icon row with a display name and an icon value. MyBatis-Plus generates the id on
 * insert when it is null, and the id is sent to JSON as a string to keep all its digits.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

/**
 * 菜单可选图标
 */
@TableName("menu_icon")
@Data
public class MenuIcon implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;

    private String name;

    private String icon;
}
