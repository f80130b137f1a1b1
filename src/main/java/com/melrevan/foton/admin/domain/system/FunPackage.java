/*
 * Maps one fun_package row naming a function package, with version text ver, a numeric hisVer and
 * a parentId link. equals and hashCode ignore the fields inherited from CommonEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * 功能包：每次修改或删除都新增一行（同一 parentId，ver 与 hisVer 加一）
 */
@TableName("fun_package")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class FunPackage extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String description;

    private String ver;

    private Long hisVer;

    /**
     * Sent to JSON as a string to keep large ids exact in JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private Integer isEnabled;
}
