/*
 * Extends FunPackage with a list of permission strings for the client.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.system.FunPackage;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Generated equals ignores the inherited FunPackage fields.
 */
@Data
public class FunPackageCO extends FunPackage implements Serializable {

    /**
     * 权限字符串列表
     */
    private List<String> permList;
}
