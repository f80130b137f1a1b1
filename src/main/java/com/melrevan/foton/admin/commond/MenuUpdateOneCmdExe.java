/*
 * Hands the menu to the gateway's update-by-id, so the menu's id picks the row; nothing is
 * validated here.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MenuUpdateOneCmdExe {
    @Resource
    private MenuGateway menuGateway;

    public void execute(Menu menu) {
        menuGateway.updateById(menu);
    }

}
