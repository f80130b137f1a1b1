package com.melrevan.foton.common.sdk.domain.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * A table of a from or join item.
 */
@Data
public class TableEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private String schema;
    private String name;
    private String alias;
}
