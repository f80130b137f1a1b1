/*
 * Holds one row condition: a model field id, an operator and a value.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 行权限
 */
@Data
public class RowCmd {

    private Long modelMetaId;

    /**
     * 行比较运算符（字典值或名称）
     */
    private String dictNumber;

    /**
     * 条件值
     */
    private String condValue;
}
