/*
 * User gender codes: MAN stores "m" and WOMEN stores "f", each with a Chinese label, and Lombok's
 * @Getter supplies getSexType and getName.
 */
package com.melrevan.foton.admin.domain.enums;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @Description 用户性别
 */
@Getter
@NoArgsConstructor
public enum SexEnum {
    MAN("m", "男士"),
    WOMEN("f", "女士"),;
    private String sexType;
    private String name;

    SexEnum(String sexType, String name) {
        this.sexType = sexType;
        this.name = name;
    }
}
