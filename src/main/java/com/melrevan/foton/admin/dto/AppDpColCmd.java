/*
 * Names a column-masking setting: its id, replacement character, organisation type and model
 * field.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 列脱敏参数
 */
@Data
public class AppDpColCmd {

    private Long id;

    private String replacedChar;

    /**
     * 1：组织机构；2：数据分组
     */
    private Integer orgType;

    private Long modelMetaId;
}
