/*
 * Maps one service_info_config_rel row that links a service to a config item per tenant; its ids
 * are plain Longs and reach JSON as numbers.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 服务选用的配置项（字体、颜色）
 */
@TableName("service_info_config_rel")
@Data
public class ServiceInfoConfigRel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long srvId;

    private Long cfgId;

    private Long tenantId;
}
