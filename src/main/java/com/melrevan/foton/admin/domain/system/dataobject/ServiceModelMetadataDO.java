/*
 * Serializable record linking a service model to one column, with its ids, a row type, a field
 * note and a nested col object. Lombok supplies accessors and constructors. Swagger reads the
 * ApiModelProperty values when it generates API docs.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServiceModelMetadataDO implements Serializable {

	/**
	 * Each Long id is written as a JSON string so that large values survive JavaScript number
	 * precision.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "id")
	private Long id;
	
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "模型ID")
	private Long srvModelId;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "id")
	private Long colId;

	/**
	 * On a String field, ToStringSerializer leaves the JSON output unchanged, because a String's
	 * toString is the string itself.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "列类型（dim：维度列；ind：指标列）")
	private String rowType;
	
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "字段注释（name）")
	private String fieldNote;
	
	@ApiModelProperty(value = "脱敏数据")
	private AppDpColCO col;
	
}
