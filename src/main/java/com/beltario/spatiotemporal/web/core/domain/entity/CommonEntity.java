/*
 * Adds tenant, soft-delete flag and audit columns on top of BaseEntity's id.
 */
package com.beltario.spatiotemporal.web.core.domain.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 带租户、删除标记与审计字段的实体基类；审计字段与租户由 AutoFillEntityHandler 填充。
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CommonEntity extends BaseEntity {

    @TableField(fill = FieldFill.INSERT)
    private Long tenantId;

    /**
     * An explicit column name is needed because the field name deleted would map to a column named
     * deleted.
     */
    @TableField("is_deleted")
    private Integer deleted;

    /**
     * INSERT fields are filled once when the row is created; the INSERT_UPDATE fields below are
     * refilled on every update as well.
     */
    @TableField(fill = FieldFill.INSERT)
    private String createUser;

    @TableField(fill = FieldFill.INSERT)
    private Date createTime;

    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String updateUser;

    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Date updateTime;
}
