/*
 * Serves menus over MenuDao, forwarding each of its six calls to its own executor. The tree read
 * takes no argument, lookups and removals take a MenuCmd, and the duplicate check, save and update
 * take the Menu entity itself. Nothing is validated or converted here and no transaction is
 * opened.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IMenuService;
import com.melrevan.foton.admin.commond.MenuGetByOneCmdExe;
import com.melrevan.foton.admin.commond.MenuQueryRepetitionCmdExe;
import com.melrevan.foton.admin.commond.MenuQueryTreesCmdExe;
import com.melrevan.foton.admin.commond.MenuRemoveMenusByIdsCmdExe;
import com.melrevan.foton.admin.commond.MenuSaveOneCmdExe;
import com.melrevan.foton.admin.commond.MenuUpdateOneCmdExe;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.dto.MenuCmd;
import com.melrevan.foton.admin.dto.clientobject.MenuCo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.MenuDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 菜单
 */
@Service
public class MenuServiceImpl extends ServiceImpl<MenuDao, Menu> implements IMenuService {

    @Resource
    private MenuQueryTreesCmdExe menuQueryTreesCmdExe;

    @Resource
    private MenuQueryRepetitionCmdExe menuQueryRepetitionCmdExe;

    @Resource
    private MenuRemoveMenusByIdsCmdExe menuRemoveMenusByIdsCmdExe;

    @Resource
    private MenuGetByOneCmdExe menuGetByOneCmdExe;

    @Resource
    private MenuSaveOneCmdExe menuSaveOneCmdExe;

    @Resource
    private MenuUpdateOneCmdExe menuUpdateOneCmdExe;

    /**
     * The only call without an argument; it returns MenuCo objects, not Menu entities.
     */
    @Override
    public List<MenuCo> queryTrees() {
        return menuQueryTreesCmdExe.execute();
    }

    @Override
    public Boolean queryRepetition(Menu menu) {
        // The executor's Boolean is returned as is; this layer never turns it into a primitive.
        return menuQueryRepetitionCmdExe.execute(menu);
    }

    @Override
    public void removeMenusByIds(MenuCmd menuCmd) {
        menuRemoveMenusByIdsCmdExe.execute(menuCmd);
    }

    @Override
    public Menu getByOne(MenuCmd menuCmd) {
        return menuGetByOneCmdExe.execute(menuCmd);
    }

    @Override
    public void saveOne(Menu menu) {
        // Receives the entity, not a command, so the caller's own Menu object is what the executor
        // gets.
        menuSaveOneCmdExe.execute(menu);
    }

    @Override
    public void updateOne(Menu menu) {
        menuUpdateOneCmdExe.execute(menu);
    }
}
