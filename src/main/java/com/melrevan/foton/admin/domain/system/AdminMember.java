/*
 * Maps an admin_member row that ties a user (userId) to an organization (orgId). It holds a code,
 * real name, email, phone with area code, and integer enabled, confirmed and master flags. Because
 * callSuper is false, equals and hashCode use only these fields and ignore everything inherited
 * from CommonEntity, including the id.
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

@TableName("admin_member")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AdminMember extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The long id is serialized as a JSON string to keep full precision in JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    private String code;

    private String realName;

    private String email;

    private String phone;

    /**
     * Area code stored apart from phone; admin_user lookups match users on phone and naCode
     * together.
     */
    private String naCode;

    private Integer isEnabled;

    private Integer isConfirm;

    private Integer isMaster;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgId;

    private Long version;
}
