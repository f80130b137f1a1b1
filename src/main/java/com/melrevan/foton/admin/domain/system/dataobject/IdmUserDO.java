/*
 * Holds one identity user's data for JSON output and Swagger docs; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

@Data
public class IdmUserDO {

    /**
     * Serialized as a JSON string, so large values keep every digit in JavaScript clients.
     */
    @ApiModelProperty("主键id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;


    @ApiModelProperty("idm的用户id")
    private String userId;

    @ApiModelProperty("邮箱结合")
    private List<String> mailList;

    @ApiModelProperty("姓名集合")
    private List<String> nameList;

    @ApiModelProperty("是否信息录入")
    private Boolean isUserEnter;



}
