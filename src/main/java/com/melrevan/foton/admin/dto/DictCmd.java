/*
 * Carries one dictionary entry's fields, including its parent, value, label, type and order.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 数据字典参数；code 为取字典项时的分类（dict_type）。
 */
@Data
public class DictCmd {

    private Long id;

    private Long parentId;

    private String code;

    private String value;

    private String label;

    private String dictType;

    private Integer orderNo;
}
