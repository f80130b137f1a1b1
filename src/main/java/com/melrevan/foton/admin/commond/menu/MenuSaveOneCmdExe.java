/*
 * Inserts a new menu, clearing any supplied id and defaulting a missing parent id to 0.
 */
package com.melrevan.foton.admin.commond.menu;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 添加菜单
 */
@Service
public class MenuSaveOneCmdExe {

    @Resource
    private MenuGateway menuGateway;

    public void execute(Menu menu) {
        // Clearing the id stops a client-supplied id from reaching the insert.
        menu.setId(null);
        // A menu sent without a parent is stored with parentId 0.
        if (Objects.isNull(menu.getParentId())) {
            menu.setParentId(0L);
        }
        menuGateway.insert(menu);
    }
}
