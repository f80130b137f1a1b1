/*
 * Deletes menus together with all their descendants. For each requested id, removeChildMenus walks
 * the parent_id links depth-first and collects ids into a static list, which is then removed in
 * one batch delete. The list is shared across calls, so it is filled and deleted while the class
 * lock is held, and it is reset to null afterwards.
 */
package com.melrevan.foton.admin.commond.menu;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.dto.MenuCmd;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 删除菜单
 */
@Service
public class MenuRemoveMenusByIdsCmdExe {
    private static final Logger log = LoggerFactory.getLogger(MenuRemoveMenusByIdsCmdExe.class);

    @Autowired
    private MenuGateway menuGateway;

    /**
     * Non-null only inside the synchronized block in execute, so removeChildMenus cannot run
     * outside that block.
     */
    private static List<Long> waitForDeleteMenuIds = null;

    public void execute(MenuCmd menuCmd) {
        List<String> ids = menuCmd.getMenuIds().getIds();
        synchronized (MenuRemoveMenusByIdsCmdExe.class) {
            waitForDeleteMenuIds = new ArrayList<>();
            try {
                for (String id : ids) {
                    // A non-numeric id throws NumberFormatException while ids are still being
                    // collected, so nothing is deleted.
                    removeChildMenus(Long.valueOf(id));
                }
                log.info("删除菜单 >>> {} 条", waitForDeleteMenuIds.size());
                menuGateway.deleteBatchIds(waitForDeleteMenuIds);
            } finally {
                waitForDeleteMenuIds = null;
            }
        }
        log.info("删除菜单执行完毕");
    }

    // 递归收集该菜单及其所有子菜单的id
    private void removeChildMenus(Long id){
        QueryWrapper<Menu> qw = new QueryWrapper<>();
        qw.eq("parent_id",id);
        List<Menu> childMenus = menuGateway.selectList(qw);
        for (Menu menu : childMenus) {
            removeChildMenus(menu.getId());
        }
        // Children are added before their parent, e.g. menu 1 with child 2 and grandchild 3 gives
        // [3, 2, 1]. An id that is both requested and inside another requested subtree is added
        // twice.
        waitForDeleteMenuIds.add(id);
    }

}
