/*
 * Maps one service_model row: a data model owned by a service through srvId, with a uid, a name, a
 * note and a dataScope string. equals and hashCode ignore the fields inherited from CommonEntity.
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
 * 服务的数据模型
 */
@TableName("service_model")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class ServiceModel extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sent to JSON as a string to keep large ids exact.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvId;

    private String uid;

    private String modelName;

    private String modelNote;

    private String dataScope;
}
