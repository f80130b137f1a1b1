/*
 * Holds one row of the app_resource view, tying an application and a service to a resource. Rows
 * nest through parentId into children. equals and hashCode compare only the fields declared here,
 * not those of BaseEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 应用的资源：应用所关联服务的资源（视图 app_resource）
 */
@TableName("app_resource")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppResource extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sent to JSON as a string so that ids beyond 2^53 keep every digit in JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String name;

    private String authCode;

    private String path;

    private String component;

    private String icon;

    private Integer menuType;

    private Integer orderNo;

    /**
     * Not a column, so MyBatis-Plus leaves it out of SQL.
     */
    @TableField(exist = false)
    private List<AppResource> children;
}
