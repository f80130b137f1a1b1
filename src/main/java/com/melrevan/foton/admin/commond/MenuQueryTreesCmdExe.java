/*
 * Loads the menu rows whose is_deleted equals Constant.IS_DELETE, ordered by parent_id and then
 * order_no. Each row is copied into a MenuCo, which is labelled from the "menuType" dictionary.
 * The flat list is then handed to TreeUtils.list2Tree, which nests it.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.dto.clientobject.MenuCo;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuQueryTreesCmdExe {

    @Autowired
    private MenuGateway menuGateway;

    @Autowired
    private DictGateway dictGateway;

    public List<MenuCo>execute(){
        QueryWrapper<Menu> wrapper = new QueryWrapper<>();
        wrapper.eq("is_deleted", Constant.IS_DELETE);
        wrapper.orderByAsc("parent_id", "order_no");

        List<Menu> list = menuGateway.selectList(wrapper);
        //菜单类型数据字典
        Map<String, String> menuTypeDict = dictGateway.getDictItemsByDictType("menuType");

        List<MenuCo> arrayList = new ArrayList<>();
        for (Menu menu : list) {
            MenuCo menuCo = new MenuCo();
            BeanUtils.copyProperties(menu, menuCo);
            // String.valueOf turns a null menu type into the text "null", so menuType on the
            // result is never null.
            menuCo.setMenuType(String.valueOf(menu.getMenuType()));
            if(menuTypeDict != null && menu.getMenuType() != null) {
                // The dictionary is keyed by the type's string form, so type 2 is looked up as
                // "2". The label stays unset when either the dictionary or the type is null.
                menuCo.setTypeName(menuTypeDict.get(menu.getMenuType().toString()));
            }
            arrayList.add(menuCo);
        }
        return TreeUtils.list2Tree(arrayList);
    }
}
