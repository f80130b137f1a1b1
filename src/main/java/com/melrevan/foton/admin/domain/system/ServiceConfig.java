/*
 * Maps one service_config row belonging to a service and linked to a parent row by parentId, with
 * label, value, cfgType and a sortNo. equals and hashCode ignore the fields inherited from
 * CommonEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * 服务配置项：父项 label/value 为配置名称与编码，子项的 cfg_type 为父项编码
 */
@TableName("service_config")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class ServiceConfig extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both srvId and parentId go to JSON as strings so that large ids stay exact in JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String uid;

    private String cfgType;

    private String label;

    private String value;

    private Integer sortNo;

    private String description;

    private Long version;
}
