/*
 * Selection states: HALF_SELECY holds 0 for half-selected and SELECT holds 1 for fully selected,
 * with Lombok generating getSelectType and getName.
 */
package com.melrevan.foton.admin.domain.enums;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum SelectEnum {

    //半选中状态
    HALF_SELECY(0, "半选中"),
    //选中状态
    SELECT(1, "选中");

    private Integer selectType;
    private String name;

    SelectEnum(Integer selectType, String name) {
        this.selectType = selectType;
        this.name = name;
    }
}
