/*
 * Maps one area row, with its creation and modification times held directly on this class instead
 * of an inherited base. children is not a column, so it is never read from or written to the
 * table.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 行政区域；树以 areaCode / parentCode 相连，status 1 启用 / 0 停用。
 */
@TableName("area")
@Data
public class Area implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus fill this with a generated 64-bit id on insert when it is null;
     * the string serializer keeps that id exact in JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @TableId(value = "area_id", type = IdType.ASSIGN_ID)
    private Long areaId;

    private String areaCode;

    private String parentCode;

    private String name;

    private Integer status;

    private Integer orderNum;

    private Integer layer;

    /**
     * IGNORED: an update writes the remark even when null.
     */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String remark;

    private Date gmtCreate;

    private Date gmtModified;

    @TableField(exist = false)
    private List<Area> children;
}
