/*
 * Carries one package assignment record alongside the package name and version text. It maps to no
 * table and repeats TenantPackageLog's fields, with id, tenantId and pkgId sent to JSON as
 * strings.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 功能包分配记录（带功能包名称与版本）
 */
@Data
public class PackageLogDO implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long pkgId;

    private String packageName;

    private String ver;

    private String createUser;

    private String creatUserPhone;

    private Date createTime;
}
