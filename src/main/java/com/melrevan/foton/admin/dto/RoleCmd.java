/*
 * Carries role input: names and ids, fully and half selected menus, paging, tenant, permission,
 * app and package, and a link-or-unlink switch.
 */
package com.melrevan.foton.admin.dto;

import com.melrevan.foton.admin.domain.system.RoleMenu;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 角色参数
 */
@Data
public class RoleCmd {

    private Long id;

    private String name;

    private Long roleId;

    private Long userId;

    private String roleName;

    /**
     * 选中的菜单
     */
    private List<RoleMenu> selectedMenuIds = new ArrayList<>();

    /**
     * 半选的菜单
     */
    private List<RoleMenu> halfMenuIds = new ArrayList<>();

    /**
     * This is a primitive long, so an omitted value is 0 rather than null; the two menu lists
     * likewise start empty, not null.
     */
    private long current;

    /**
     * 0 查询全部
     */
    private long size;

    private Long tenantId;

    private Long perId;

    private Long appInfoId;

    private Long packageId;

    /**
     * 0 关联应用与套餐，其他值解除关联
     */
    private Long state;
}
