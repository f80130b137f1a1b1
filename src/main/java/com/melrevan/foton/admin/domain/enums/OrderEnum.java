/*
 * Sort direction codes: ASC carries orderType 0 and DESC carries 1, each with a Chinese label,
 * exposed through plain getters.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * @Description 排序枚举
 */
public enum OrderEnum {

    ASC(0, "正序"),
    DESC(1, "倒序");
    private Integer orderType;
    private String name;

    OrderEnum(Integer orderType, String name) {
        this.orderType = orderType;
        this.name = name;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getName() {
        return name;
    }
}
