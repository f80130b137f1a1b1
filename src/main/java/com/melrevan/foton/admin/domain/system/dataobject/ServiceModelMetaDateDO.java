/*
 * Serializable data object that adds id, type, position and replacement-character fields on top of
 * the inherited ServiceModelMetaDate state. Lombok generates accessors, equals, hashCode, toString
 * and both constructors, but the all-args constructor takes only the eight fields declared here.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServiceModelMetaDateDO extends ServiceModelMetaDate implements Serializable{
    /**
     * Jackson writes these Long ids as JSON strings, so 1234567890123456789 becomes
     * "1234567890123456789" and keeps every digit in JavaScript clients, whose numbers lose
     * precision above 2^53.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long colId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long pamId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long modelMetaId;

    private Integer deseType;

    private Integer startInclude;

    private Integer endExclude;

    private String replacedChar;

    private Integer type;
}
