/*
 * Deletes the requested menus together with every menu below them. For each id it walks the
 * parent_id links depth-first and collects ids in post-order: children first, then the menu
 * itself. It then removes the whole collection in one batch delete. If a requested id is also a
 * descendant of another requested id, it is collected once per walk that reaches it.
 */
package com.melrevan.foton.admin.commond;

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

@Service
public class MenuRemoveMenusByIdsCmdExe {
    private static final Logger log = LoggerFactory.getLogger(MenuRemoveMenusByIdsCmdExe.class);
    @Autowired
    private MenuGateway menuGateway;

    public void execute(MenuCmd menuCmd) {
        List<String> ids = menuCmd.getMenuIds().getIds();
        // 即将删除的菜单ID, collected afresh by each call
        List<Long> waitForDeleteMenuIds = new ArrayList<>();
        for (String id : ids) {
            // Long.valueOf throws NumberFormatException on a non-numeric id, which aborts the call
            // before anything is deleted.
            removeChildMenus(Long.valueOf(id), waitForDeleteMenuIds);
        }
        log.info("删除菜单 >>> {} 条", waitForDeleteMenuIds.size());
        // The logged count includes any repeated ids.
        menuGateway.deleteBatchIds(waitForDeleteMenuIds);
        log.info("删除菜单执行完毕");
    }

    /**
     * Recurses with one child query per visited menu. For example, menu 1 with child 2, which has
     * child 3, adds [3, 2, 1] to the list.
     */
    private void removeChildMenus(Long id, List<Long> waitForDeleteMenuIds) {
        QueryWrapper<Menu> qw = new QueryWrapper<>();
        qw.eq("parent_id", id);
        List<Menu> childMenus = menuGateway.selectList(qw);
        for (Menu menu : childMenus) {
            removeChildMenus(menu.getId(), waitForDeleteMenuIds);
        }
        waitForDeleteMenuIds.add(id);
    }
}
