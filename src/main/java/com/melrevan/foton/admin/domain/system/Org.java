/*
 * Maps one org row under a parent via parentId, placed in an area by areaCode, with children
 * holding nested units only on the object. equals and hashCode ignore the fields inherited from
 * CommonEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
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
 * 组织机构：根机构的 parentId 为空；code 由各级定长段组成，子机构的 code 以上级的 code 结尾。
 */
@TableName("org")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class Org extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String code;

    private String name;

    private String orgType;

    private String areaCode;

    private Integer orderNo;

    /**
     * IGNORED: an update writes description even when it is null, so sending null clears the
     * stored text instead of leaving it unchanged.
     */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String description;

    @TableField(exist = false)
    private List<Org> children;
}
