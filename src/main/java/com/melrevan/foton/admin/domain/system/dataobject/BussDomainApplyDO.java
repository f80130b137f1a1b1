/*
 * Extends the service resource with application details, an industry-domain id, and service names
 * and logos, giving one flat object per app and service for JSON output.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

@Data
public class BussDomainApplyDO extends ServiceResource implements Serializable {

    /**
     * Pinned so Java serialization keeps reading previously written instances after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 应用id*/
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;

    /** 应用名称*/
    private String appName;

    /** 应用logo*/
    private String appLogo;

    /** 应用类型*/
    private Integer appType;

    /** 行业领域id*/
    @JsonSerialize(using = ToStringSerializer.class)
    private Long dictBusinessDomainId;

    /** 服务名称*/
    private String srvName;

    /** 服务全称*/
    private String chnName;

    /** 服务logo*/
    private String srvLogo;
}
