/*
 * Describes one column masking rule for a data permission: the masking type, a start-inclusive and
 * end-exclusive range, and a replacement string; MyBatis-Plus does not map fieldNote to a table
 * column.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableField;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok's generated equals and hashCode leave out the inherited CommonEntity fields.
 */
@Data
public class FunDatamodelCol extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    //数据权限id
    private Long pamId;

    //元数据ID
    private Long modelMetaId;

   //脱敏规则
    private Integer deseType;

    //起始掩盖位
    private Integer startInclude;

    //截至位
    private Integer endExclude;

    //替换字符
    private String replacedChar;

    //字段注释
    @TableField(exist = false)
    private String fieldNote;
}
