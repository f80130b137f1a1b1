/*
 * Supplies the full list of menu icons from the icon mapper, with no filter or paging.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.melrevan.foton.admin.domain.gateway.MenuIconGateway;
import com.melrevan.foton.admin.domain.system.MenuIcon;
import com.melrevan.foton.admin.gatewayimpl.rmdb.MenuIconDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MenuIconGatewayImpl implements MenuIconGateway {

    @Autowired
    private MenuIconDao menuIconDao;

    @Override
    public List<MenuIcon> selectList() {
        // A null wrapper tells MyBatis-Plus to add no WHERE conditions, so every icon row comes
        // back.
        return menuIconDao.selectList(null);
    }
}
