/*
 * Stores a masking type, a start-inclusive and end-exclusive range, and a replacement character.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * Redis中的列脱敏规则
 */
@Data
public class ColRedisCmd {

    private Integer deseType;

    private Integer startInclude;

    private Integer endExclude;

    private String replacedChar;
}
