/*
 * Extends PermInfo with an application name plus application, permission, member and tenant ids,
 * and each of those Long ids is written to JSON as a string.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.melrevan.foton.admin.domain.system.PermInfo;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Because callSuper is false, equals and hashCode compare only these five fields and ignore any
 * inherited PermInfo state.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PermissionDO extends PermInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applyName;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long permId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long memberId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

}
