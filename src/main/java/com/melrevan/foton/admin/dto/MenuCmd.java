/*
 * Carries menu fields for create and edit, plus the ids of menus to delete.
 */
package com.melrevan.foton.admin.dto;

import com.melrevan.foton.admin.dto.clientobject.MenuIds;

import lombok.Data;

/**
 * 菜单参数；menuType 为数字文本，其余同名属性复制到 Menu。
 */
@Data
public class MenuCmd {

    private Long id;

    private Long parentId;

    private String name;

    private String code;

    private String menuType;

    private Integer orderNo;

    /**
     * Groups the ids removed in one request.
     */
    private MenuIds menuIds;
}
