/*
 * Declares a single read method that returns MenuIcon records as a list and takes no filter.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.melrevan.foton.admin.domain.system.MenuIcon;

import java.util.List;

public interface MenuIconGateway {
    List<MenuIcon> selectList();
}
