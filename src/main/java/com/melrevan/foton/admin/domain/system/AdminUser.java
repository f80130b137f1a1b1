/*
 * Maps an admin_user row: login name, password, phone with area code, contact details, account
 * type and state, organization and last login time. The reset and change password executors read
 * and write password and lastLoginTime through it. Equality ignores the inherited CommonEntity
 * fields, the id among them.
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
import java.util.Date;

@TableName("admin_user")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AdminUser extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;

    private String password;

    private String phone;

    /**
     * Paired with phone: the reset flow finds the user by both and builds its Redis key from them.
     */
    private String naCode;

    private String realName;

    private String mailBox;

    private String idmAccount;

    /**
     * 0 系统管理员，1 企业用户，2 游客（UserTypeEnum）
     */
    private Long userType;

    /**
     * 0 启用，1 停用，2 禁止（IsEnabledEnum）
     */
    private Integer isEnabled;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgId;

    /**
     * Set to the current time by the password reset as well as at login.
     */
    private Date lastLoginTime;

    /**
     * 首次登录时修改密码的票据
     */
    @TableField(exist = false)
    private String ticket;
}
