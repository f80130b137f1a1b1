/*
 * Updates an existing menu row from the given menu, matched by its id.
 */
package com.melrevan.foton.admin.commond.menu;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 修改菜单
 */
@Service
public class MenuUpdateOneCmdExe {

    @Resource
    private MenuGateway menuGateway;

    /**
     * No validation happens here, so the menu must already carry the id of the row to change.
     */
    public void execute(Menu menu) {
        menuGateway.updateById(menu);
    }
}
