/*
 * Filters and pages the message box by status, read state and type, and carries the answer to one
 * message.
 */
package com.melrevan.foton.admin.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 消息盒子入参
 */
@Data
public class MessageBoxCmd {

    private Long id;

    /**
     * No defaults; current and size are null when omitted.
     */
    @ApiModelProperty(value = "分页参数：当前页数")
    private Long current;

    @ApiModelProperty(value = "分页参数：每页显示条数")
    private Long size;

    @ApiModelProperty(value = "消息状态（0：未处理，1：已处理）")
    private Integer msgStatus;

    @ApiModelProperty(value = "阅读状态")
    private Integer readStatus;

    @ApiModelProperty(value = "消息类型")
    private Integer type;

    @ApiModelProperty(value = "1：同意，2：拒绝")
    private Integer isAgree;
}
