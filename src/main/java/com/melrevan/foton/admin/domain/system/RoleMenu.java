/*
 * Maps one role_menu row tying a role to a menu, with selectedStatus held as a String. The id
 * comes from the database auto-increment and is written to JSON as a string.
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
 * 角色与菜单的关联；selectedStatus "1" 为选中，"0" 为半选。
 */
@TableName("role_menu")
@Data
public class RoleMenu implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO: the database assigns the id, so it is null until after insert.
     */
    @TableId(type = IdType.AUTO)
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long roleId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long menuId;

    private String selectedStatus;
}
