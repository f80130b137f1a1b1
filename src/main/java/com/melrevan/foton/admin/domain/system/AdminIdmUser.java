/*
 * Maps an admin_idm_user row with a numeric id, a userID string, a name, mail and mobile.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

@TableName("admin_idm_user")
@Data
public class AdminIdmUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Written to JSON as a string, so that 64-bit values are not rounded by JavaScript number
     * parsing.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * Mapped explicitly, because default camel-case conversion of userID would give user_i_d
     * instead of user_id.
     */
    @TableField("user_id")
    private String userID;

    private String name;

    private String mail;

    private String mobile;
}
