/*
 * Serializable tenant record holding identity, an enabled flag, a linked id and name, a phone,
 * capacity text and member counts. Lombok generates accessors, equals, hashCode and both
 * constructors.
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
public class TeanantDO implements Serializable {

	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;

	private String tenantName;
	
	/**
	 * isEnabled is a Long, so Jackson emits a value such as 1 as the string "1" rather than a
	 * boolean.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long isEnabled;
	
	@JsonSerialize(using = ToStringSerializer.class)
	private Long matadateId;
	
	private String matadateName;
	
	@ApiModelProperty(value = "手机号")
	private String phone;
	
	/**
	 * memberCapacity is free text, unlike the Integer counts below, and is serialized as written.
	 */
	private String memberCapacity;
	
	private String description;
	
	/**
	 * The class enforces no relation between currentCount and totalCount, and either may be null.
	 */
	@ApiModelProperty(value = "当前成员数")
	private Integer currentCount;
	
	@ApiModelProperty(value = "允许添加成员数")
	private Integer totalCount;

}
