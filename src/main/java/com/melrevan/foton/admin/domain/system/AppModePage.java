/*
 * Request parameters for listing the service models assigned to an application. Results are
 * filtered by application, service package, model name or Chinese note, and returned in pages.
 */
package com.melrevan.foton.admin.domain.system;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 应用分配服务-模型列表 传参类
 */
@Data
@EqualsAndHashCode
@ToString
public class AppModePage {
    @ApiModelProperty("应用id")
    private Long appId;
    @ApiModelProperty("服务包id")
    private Long packageId;
    @ApiModelProperty("模型名称")
    private String modelName;
    @ApiModelProperty("模型中文名字")
    private String modelNote;
    /**
     * Primitive longs default to 0 when the request omits them, not null.
     */
    @ApiModelProperty("分页参数：当前页数")
    private long current; //当前页
    @ApiModelProperty("分页参数：每页显示条数")
    private long size; //每页显示条数
}
