/*
 * Pairs a type label with an untyped list that can hold either kind of tree.
 */
package com.melrevan.foton.admin.dto.clientobject;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 数据权限分配：组织树或数据分组树
 */
@Data
public class PermModelCO implements Serializable {

    private String type;

    private List<?> list;
}
