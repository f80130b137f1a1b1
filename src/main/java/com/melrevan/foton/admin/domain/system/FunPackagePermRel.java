/*
 * Maps one fun_package_perm_rel row linking a package (pkgId) to a permission (perId) for a
 * tenant. Every id is sent to JSON as a string so that values past 2^53 survive in JavaScript.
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
 * 功能包与权限的关系
 */
@TableName("fun_package_perm_rel")
@Data
public class FunPackagePermRel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: MyBatis-Plus generates the id on insert when it is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long pkgId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long perId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;
}
