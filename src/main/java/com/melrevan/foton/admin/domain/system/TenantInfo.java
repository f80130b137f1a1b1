/*
 * Maps one tenant_info row holding a tenant name and the id of a user. The user id is sent to JSON
 * as a string, and equals ignores the fields inherited from CommonEntity.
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
 * 系统用户的租户信息（表 tenant_info）
 */
@TableName("tenant_info")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class TenantInfo extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenantName;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;
}
