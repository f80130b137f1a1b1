/*
 * Reports whether a menu would duplicate an existing one. A missing menu type is filled in first,
 * and the passed object is changed: 1 at the top level, 2 under a type-1 parent, and 3 under a
 * type-2 or type-3 parent. With a positive parent id the duplicate search covers the siblings
 * under that parent; otherwise it covers the top-level menus.
 */
package com.melrevan.foton.admin.commond.menu;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 查询重复菜单
 */
@Service
public class MenuQueryRepetitionCmdExe {
    private static final Logger log = LoggerFactory.getLogger(MenuQueryRepetitionCmdExe.class);
    @Autowired
    private MenuGateway menuGateway;

    public Boolean execute(Menu menu) {
        log.info("查询传入的数据是否重复 >>> {}",menu);
        List<Menu> resultList = new ArrayList<>();
        // 没有值，就直接生成菜单类型
        if (menu.getMenuType() == null) {
            // 类型不存在
            if (menu.getParentId() != null && menu.getParentId() > 0) {
                // If the parent does not exist or has another type, menuType stays null and is
                // passed to the duplicate query as null.
                Menu parent = menuGateway.selectById(menu.getParentId());
                // 父级节点是顶级菜单，就设置子级是分类
                if (parent != null && parent.getMenuType() == 1) {
                    menu.setMenuType(2);
                }
                // 同理，父级是分类，就设置子级是菜单
                if (parent != null && parent.getMenuType() == 2) {
                    menu.setMenuType(3);
                }
                // 父级是菜单，子级也是菜单
                if (parent != null && parent.getMenuType() == 3) {
                    menu.setMenuType(3);
                }
            } else {
                // 默认是父级
                menu.setMenuType(1);
            }
        }

        //有父级id，查询同一父级下是否重复
        if (menu.getParentId() != null && menu.getParentId() > 0) {
            resultList = menuGateway.queryRepetitionZi(menu);
        }

        // This condition is the exact opposite of the one above, so exactly one of the two queries
        // runs.
        if (menu.getParentId() == null || menu.getParentId() <= 0){
            resultList = menuGateway.queryRepetitionFu(menu);
        }
        log.info("有重复的菜单项吗：{}",resultList.size() >= 1);
        // Any match counts, including the menu's own row if the gateway query does not exclude it.
        if (resultList.size() >= 1){
            return true;
        }else {
            return false;
        }
    }
}
