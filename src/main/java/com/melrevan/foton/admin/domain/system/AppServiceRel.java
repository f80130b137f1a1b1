/*
 * Maps one app_service_rel row that pairs an application with a service under a tenant; all four
 * ids are plain Longs and reach JSON as numbers.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 应用与服务的关联
 */
@TableName("app_service_rel")
@Data
public class AppServiceRel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long appId;

    private Long srvId;

    private Long tenantId;
}
