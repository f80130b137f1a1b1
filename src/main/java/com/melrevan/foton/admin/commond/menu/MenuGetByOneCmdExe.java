/*
 * Returns one menu, looked up by the command's id through the menu gateway.
 */
package com.melrevan.foton.admin.commond.menu;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.dto.MenuCmd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 获取菜单节点详情
 */
@Service
public class MenuGetByOneCmdExe {
    @Autowired
    private MenuGateway menuGateway;
    /**
     * menuCmd itself must be non-null because getId is called on it directly. The result is handed
     * back unchanged.
     */
    public Menu execute(MenuCmd menuCmd) {
        Menu menu = menuGateway.selectById(menuCmd.getId());
        return menu;
    }
}
