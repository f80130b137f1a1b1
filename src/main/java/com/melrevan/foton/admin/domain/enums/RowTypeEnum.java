/*
 * Two column kinds, keyed by the strings "dim" and "ind" and each carrying a Chinese display
 * label; getRowType yields the key and getName the label.
 */
package com.melrevan.foton.admin.domain.enums;

public enum RowTypeEnum {

    DIM("dim", "纬度列"),
    IND("ind", "指标列");
    private String rowType;
    private String name;

    RowTypeEnum(String rowType, String name) {
        this.rowType = rowType;
        this.name = name;
    }

    public String getRowType() {
        return rowType;
    }

    public String getName() {
        return name;
    }
}
