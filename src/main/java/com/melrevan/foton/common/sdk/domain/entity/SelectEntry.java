package com.melrevan.foton.common.sdk.domain.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * A column of a select list: table is its qualifier (a table name or alias), null when unqualified.
 */
@Data
public class SelectEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private String table;
    private String column;
    private String alias;
}
