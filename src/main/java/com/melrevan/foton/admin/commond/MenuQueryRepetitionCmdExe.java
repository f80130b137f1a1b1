/*
 * Decides whether a menu would duplicate an existing one, returning true when the matching gateway
 * query finds any row. A missing menuType is filled in on the passed menu first, and that change
 * stays visible to the caller.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuQueryRepetitionCmdExe {

    private static final Logger log = LoggerFactory.getLogger(MenuQueryRepetitionCmdExe.class);

    @Autowired
    private MenuGateway menuGateway;

    public Boolean execute(Menu menu) {
        log.info("查询传入的数据是否重复 >>> {}", menu);
        List<Menu> resultList = new ArrayList<>();

        //如果传入数据没有menuType,就根据上级的类型生成type.如果上级为空,让他变成1
        if (menu.getMenuType() == null) {
            // Parent type 1 gives 2, and types 2 and 3 give 3; an unknown parent or any other type
            // leaves it null. Without a positive parent it becomes 1.
            if (menu.getParentId() != null && menu.getParentId()>0) {
                Menu parent = menuGateway.selectById(menu.getParentId());
                if (parent != null && parent.getMenuType() == 1) {
                    menu.setMenuType(2);
                }if (parent != null && parent.getMenuType() == 2) {
                    menu.setMenuType(3);
                }if (parent != null && parent.getMenuType() == 3) {
                    menu.setMenuType(3);
                }
            } else {
                menu.setMenuType(1);
            }
        }

        // A positive parentId selects the child query, anything else the top-level one.
        if(menu.getParentId() != null && menu.getParentId()>0){
            //有父级的
            resultList = menuGateway.queryRepetitionZi(menu);
        }else{
            //无父级的
            resultList = menuGateway.queryRepetitionFu(menu);
        }
        log.info("有重复的菜单项吗：{}",resultList.size() >= 1 );
        if (resultList.size() >= 1) {
            //说明有重复的,
            return true;
        } else {
            return false;
        }
    }
}
