/*
 * Carries one tenant member's profile to clients: user, tenant and department IDs, code, name,
 * contact details and two integer status flags, on top of CommonEntity's fields. The three Long
 * IDs are written to JSON as strings, so clients that parse numbers as doubles keep every digit.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * Generated equals and hashCode cover only the fields declared here. Lombok names the Integer
 * getters getIsEnabled and getIsConfirm, so JSON keeps the is-prefix.
 */
@Data
public class AdminMemberCO extends CommonEntity implements Serializable {
    /**
     * 用户 ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("用户ID")
    private Long userId;

    /**
     * 租户 ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("租户ID")
    private Long tenantId;

    /**
     * 成员编码
     */
    @ApiModelProperty("编码")
    private String code;

    /**
     * 真实姓名
     */
    @ApiModelProperty("姓名")
    private String realName;

    /**
     *  邮箱
     */
    @ApiModelProperty("邮箱")
    private String email;

    /**
     * 成员状态
     */
    @ApiModelProperty("成员状态")
    private Integer isEnabled;

    /**
     * 确认状态
     */
    @ApiModelProperty("确认状态")
    private Integer isConfirm;

    /**
     *  手机号码
     */
    @ApiModelProperty("手机号码")
    private String phone;

    /**
     * 所属部门
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("所属部门")
    private Long orgId;
}
