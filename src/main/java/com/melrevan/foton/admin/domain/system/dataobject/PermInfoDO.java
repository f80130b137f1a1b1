/*
 * Marks an inherited permission record as checked or not for one role.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.melrevan.foton.admin.domain.system.PermInfo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * Equals and hashCode compare only roleId and checked, so inherited fields are ignored, though
 * toString includes them.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class PermInfoDO extends PermInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long roleId;

    private Integer checked;
}
