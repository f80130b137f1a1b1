/*
 * Maps one tenant row with contact details, images, memberCapacity, an enabled flag and two person
 * links. memberId is not a column and only travels with the object, and equals ignores the fields
 * inherited from CommonEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * MyBatis-Plus generates SQL against admin_tenant, not tenant.
 */
@TableName("admin_tenant")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class Tenant extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String code;

    private String url;

    private String logoUrl;

    private String coverUrl;

    private String telPhone;

    private String email;

    private String description;

    private Long memberCapacity;

    private Integer isEnabled;

    /**
     * 已确认的企业管理员用户id，没有时为 -1
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    /**
     * Sent to JSON as a string, like userId and memberId, so that large ids stay exact in
     * JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long adminMemberId;

    /**
     * 当前用户在该企业的成员id（登录时查询）
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @TableField(exist = false)
    private Long memberId;
}
