/*
 * Row in operation_log for one user operation: the operation and method, parameters, operator,
 * client IP, response time, status and error text.
 */
package com.beltario.spatiotemporal.web.core.domain.entity.admin;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户操作日志（UserLogAspect 写入）。
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("operation_log")
public class OperationLog extends BaseEntity {

    private String operation;

    private String method;

    private String params;

    private String operatorId;

    private String operatorName;

    private String logIp;

    private Integer responseTime;

    private String status;

    private String errorMsg;

    /**
     * This entity extends BaseEntity, not CommonEntity, so createTime is its only auto-filled
     * column and it has no tenant, delete flag or update audit fields.
     */
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;
}
