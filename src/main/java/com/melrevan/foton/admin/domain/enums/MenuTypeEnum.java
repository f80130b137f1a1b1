/*
 * Menu resource kinds: each constant maps a numeric type, from 0 for MENU through 5 for LINK, to a
 * display name, so stored integers can be matched against getMenuType.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * @Description 资源 用户菜单类型
 */
public enum MenuTypeEnum {

    MENU(0, "菜单"),
    MAIN_PAGE(1, "主页面"),
    EJECT_PAGE(2, "弹出页面"),
    CONTENT(3, "内容"),
    BUTTON(4, "按钮"),
    LINK(5, "链接");
    private int menuType;
    private String name;

    MenuTypeEnum(int menuType, String name) {
        this.menuType = menuType;
        this.name = name;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getName() {
        return name;
    }
}
