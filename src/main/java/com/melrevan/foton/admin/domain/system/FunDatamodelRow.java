/*
 * Holds one data-permission filter row that ties a permission id and a metadata id to a dictionary
 * operator and the value it compares against. Jackson writes both ids as strings, and MyBatis-Plus
 * leaves fieldNote out of the table mapping.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;

@Data
public class FunDatamodelRow extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    //数据权限id
    @JsonSerialize(using = ToStringSerializer.class)
    private Long pamId;

    //元数据ID
    @JsonSerialize(using = ToStringSerializer.class)
    private Long modelMetaId;


   //与值配合使用的过滤符，数据字典
    private Long dictOperatorId;

   //条件值过滤值
    private String condValue;

    //字段注释
    @TableField(exist = false)
    private String fieldNote;
}
