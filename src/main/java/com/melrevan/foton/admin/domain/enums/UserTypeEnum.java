/*
 * User types as Long codes: SYSTEM is 0, USER is 1 and VISITOR is 2, read through the
 * Lombok-generated getStatus.
 */
package com.melrevan.foton.admin.domain.enums;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * @Description 用户类型
 */
@Getter
@NoArgsConstructor
public enum UserTypeEnum {

    SYSTEM(0L),
    USER(1L),
    VISITOR(2L);

    private Long status;

    UserTypeEnum(Long status) {
        this.status = status;
    }

}
