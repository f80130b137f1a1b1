/*
 * Maps one dict row holding a value and label within a dictType, nested through parentId into
 * children. equals and hashCode ignore the fields inherited from CommonEntity.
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
import java.util.List;

@TableName("dict")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class Dict extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sent to JSON as a string to keep large ids exact.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String value;

    private String label;

    private String dictType;

    private Integer orderNo;

    /**
     * Not a column, so MyBatis-Plus skips it in generated SQL.
     */
    @TableField(exist = false)
    private List<Dict> children;
}
