/*
 * Describes one permission assignment that links an info record and an application service to a
 * model and to either a dimension column or an indicator column; its four Long ids are written to
 * JSON as strings.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class PermissionAssignmentDO implements Serializable {


    @ApiModelProperty("infoId")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long infoId;

    @ApiModelProperty("appName")
    private String appName;

    @ApiModelProperty("svrId")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long svrId;

    @ApiModelProperty("模型主键ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long modelId;

    @ApiModelProperty("modelName")
    private String modelName;

    @ApiModelProperty("modelNa")
    private String modelNa;

    @ApiModelProperty("模型ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long modelSrvId;

    @ApiModelProperty("维度列或者指标列")
    private String rowType;

    /**
     * Copies all eight arguments into the fields in declaration order without any checks, so null
     * arguments stay null.
     */
    public PermissionAssignmentDO(Long infoId, String appName, Long svrId, Long modelId, String modelName, String modelNa, Long modelSrvId, String rowType) {
        this.infoId = infoId;
        this.appName = appName;
        this.svrId = svrId;
        this.modelId = modelId;
        this.modelName = modelName;
        this.modelNa = modelNa;
        this.modelSrvId = modelSrvId;
        this.rowType = rowType;
    }

    /**
     * Must be declared explicitly, because declaring the full constructor stops Java from
     * generating a default one, and Jackson and similar mappers call a no-argument constructor
     * before setting fields.
     */
    public PermissionAssignmentDO() {
    }
}
