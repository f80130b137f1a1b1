/*
 * Describes one service within an application of a business domain: its ID, names, logo and
 * contact, plus the ServiceResource entries it exposes.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Only srvId is serialized as a JSON string; every other field keeps Jackson's default form.
 */
@Data
public class BussDomainServiceInfoCO implements Serializable {
    /**
     * 服务 ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvId;

    /**
     * 服务名称
     */
    private String srvName;

    private String chnName;

    /**
     * 服务 LOGO 地址
     */
    private String srvLogo;

    /**
     * 联系方式
     */
    private String contact;

    /**
     * 服务对应的资源列表
     */
    private List<ServiceResource> resourceList;
}
