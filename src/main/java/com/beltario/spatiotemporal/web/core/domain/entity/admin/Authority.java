/*
 * Granted authority whose authority string is its name, with menuType carried alongside.
 */
package com.beltario.spatiotemporal.web.core.domain.entity.admin;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.security.core.GrantedAuthority;

/**
 * 用户权限：菜单或按钮的名称及菜单类型。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Authority implements GrantedAuthority, Serializable {

    private String name;

    private Integer menuType;

    /**
     * Returns name unchanged, so a null name gives a null authority.
     */
    @Override
    public String getAuthority() {
        return name;
    }
}
