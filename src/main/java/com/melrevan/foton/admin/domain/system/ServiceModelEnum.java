/*
 * Describes one enumeration entry for a field of a service, giving the field's name and note, an
 * enum key and its value, a remark and a uid. Swagger annotations label each property, and Jackson
 * writes id and srvId as strings.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * The all-args constructor takes only the eight fields declared here, in this order: id, srvId,
 * fieldName, fieldNote, enumKey, enumValue, remark, uid.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServiceModelEnum extends CommonEntity implements Serializable {


    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "id")
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "srvId")
    private Long srvId;


    @ApiModelProperty(value = "fieldName")
    private String fieldName;


    @ApiModelProperty(value = "fieldNote")
    private String fieldNote;


    @ApiModelProperty(value = "enumKey")
    private String enumKey;


    @ApiModelProperty(value = "enumValue")
    private String enumValue;


    @ApiModelProperty(value = "remark")
    private String remark;

    @ApiModelProperty(value = "拉取服务ID")
    private String uid;

}
