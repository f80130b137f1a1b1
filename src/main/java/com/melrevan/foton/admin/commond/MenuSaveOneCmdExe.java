/*
 * Inserts a new menu. It stamps a fresh 32-character hex code (a random UUID with its hyphens
 * removed) and clears any client-supplied id. A missing parent is set to Constant.PARENTID before
 * the insert.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MenuSaveOneCmdExe {

    @Resource
    private MenuGateway menuGateway;

    public void execute(Menu menu) {
        menu.setCode(UUID.randomUUID().toString().replaceAll("-", ""));
        // Nulling the id makes the insert take a store-assigned key rather than whatever id the
        // caller sent.
        menu.setId(null);
        if(Objects.isNull(menu.getParentId())){
            menu.setParentId(Constant.PARENTID);
        }
        menuGateway.insert(menu);
    }
}
