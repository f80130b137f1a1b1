/*
 * Root of persisted entities, supplying only the primary key.
 */
package com.beltario.spatiotemporal.web.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;

import lombok.Data;

/**
 * 实体基类：雪花算法生成的 Long 主键，JSON 中写成字符串以免 JavaScript 丢失精度。
 */
@Data
public class BaseEntity implements Serializable {

    /**
     * ASSIGN_ID makes MyBatis-Plus fill a null id on insert, so new rows leave it unset.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;
}
