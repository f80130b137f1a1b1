/*
 * Maps an app_info row describing an application: name, logo, URL, type, tenant usability, status,
 * enabled flag, release time, business-domain dictionary id, remark and tenant. Because callSuper
 * is false, equals and hashCode skip the inherited BaseEntity id, so two rows with the same field
 * values compare equal.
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
import java.util.Date;
import java.util.List;

/**
 * 应用信息；有自己的删除标记与审计字段，故只继承 BaseEntity
 */
@TableName("app_info")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AppInfo extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String logo;

    private String url;

    private Integer appType;

    private Integer tenantUsable;

    private Long appStatus;

    private Integer isEnabled;

    private Date releaseTime;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long dictBusinessDomainId;

    private String remark;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    private Integer isDeleted;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /**
     * 关联服务的名称
     */
    @TableField(exist = false)
    private List<String> config;
}
