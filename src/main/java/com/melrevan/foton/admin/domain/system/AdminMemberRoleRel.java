/*
 * Maps an admin_member_role_rel row that links a member to a role within a tenant. Each of its
 * four ids is serialized to JSON as a string, so large values keep full precision in JavaScript
 * clients.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

@TableName("admin_member_role_rel")
@Data
public class AdminMemberRoleRel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long memberId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long roleId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;
}
