/*
 * Lists every menu icon through the icon gateway, with no filter or paging.
 */
package com.melrevan.foton.admin.commond.menu;

import com.melrevan.foton.admin.domain.gateway.MenuIconGateway;
import com.melrevan.foton.admin.domain.system.MenuIcon;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 查询所有图标列表数据
 */
@Service
public class MenuIconQueryListCmdExe {

    @Autowired
    private MenuIconGateway menuIconGateway;

    /**
     * Returns the gateway's list as is, with no sorting or copying here.
     */
    public List<MenuIcon> execute() {
        return menuIconGateway.selectList();
    }
}
