/*
 * Maps an admin_org row and also serves as a tree node. parentId links each organization to its
 * parent, and the children list holds the subtree built in memory. It does not extend a shared
 * entity base, so it declares its own id, tenant, delete flag and audit columns.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 租户的组织机构（部门）：顶级的 parentId 为 0，level 从 1 起。
 */
@TableName("admin_org")
@Data
public class AdminOrg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Marks id as the primary key for MyBatis-Plus id-based operations.
     */
    @TableId
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String name;

    private String code;

    private Integer level;

    private Integer orderNo;

    private Integer isDeleted;

    private String description;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /**
     * Excluded from SQL, so it is always null when read from the table until code fills it with
     * the child organizations.
     */
    @TableField(exist = false)
    private List<AdminOrg> children;
}
