/*
 * Maps a user_info row holding profile details for one userId: sex, full name, phone, mailbox and
 * head image. Equality uses only these fields, not the inherited CommonEntity ones.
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
 * 用户扩展信息（表 user_info），按姓名、手机号或邮箱查找用户
 */
@TableName("user_info")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AdminUserInfo extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serialized as a JSON string to keep 64-bit precision for JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    private String sex;

    private String fullname;

    private String phone;

    private String mailbox;

    private String headImg;
}
