/*
 * Top of a three-level tree: a business domain ID, then internal and external lists of
 * applications, each holding its services and their resources.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Both lists use the same element type, so one mapper can fill either.
 */
@Data
public class BussDomainCO implements Serializable {
    /**
     * 业务域 ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long dictBusinessDomainId;

    /**
     * 内部业务域应用列表
     */
    private List<BussDomainAppInfoCO> internalBussDomain;

    /**
     * 外部业务域应用列表
     */
    private List<BussDomainAppInfoCO> externalBussDomain;
}
