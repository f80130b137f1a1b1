/*
 * Row in service_log for one service call: service and module, class and method, IP, response
 * time, status and error text.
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
 * 服务调用日志（SysLogAspect 写入）。
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("service_log")
public class ServiceLog extends BaseEntity {

    private String service;

    private String moduleId;

    private String className;

    private String method;

    private String logIp;

    private Integer responseTime;

    private String status;

    private String errorMsg;

    /**
     * Like OperationLog, it extends BaseEntity directly, so no tenant is stamped and createTime is
     * the only auto-filled column.
     */
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;
}
