/*
 * Stores one row condition as an operator text and a value text.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * Redis中的行权限
 */
@Data
public class RowRedisCmd {

    private String oper;

    private String val;
}
