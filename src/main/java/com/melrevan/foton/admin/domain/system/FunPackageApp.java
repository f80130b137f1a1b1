/*
 * Links a function package to an application in fun_package_app. With no @TableId, MyBatis-Plus
 * takes the field named id as the key, and all three ids go to JSON as strings.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

/**
 * 功能套餐与应用的关联
 */
@TableName("fun_package_app")
@Data
public class FunPackageApp implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long packageId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;
}
