/*
 * Maps one tenant_package_log row recording that a package was assigned to a tenant, with
 * createUser, creatUserPhone and createTime. MyBatis-Plus generates the id on insert, and all ids
 * go to JSON as strings.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 租户功能包分配记录
 */
@TableName("tenant_package_log")
@Data
public class TenantPackageLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: filled on insert only when null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long pkgId;

    private String createUser;

    private String creatUserPhone;

    private Date createTime;
}
