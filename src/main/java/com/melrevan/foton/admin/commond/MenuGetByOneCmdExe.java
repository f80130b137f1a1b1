/*
 * Fetches a single menu by the id in a MenuCmd, passing the id unchanged to MenuGateway.selectById
 * and returning its result.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.dto.MenuCmd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuGetByOneCmdExe {

    @Autowired
    private MenuGateway menuGateway;

    public Menu execute(MenuCmd menuCmd) {
        return menuGateway.selectById(menuCmd.getId());
    }
}
