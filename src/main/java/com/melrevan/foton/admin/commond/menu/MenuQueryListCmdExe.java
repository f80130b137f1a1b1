/*
 * Runs a caller-built MyBatis-Plus query against the menu gateway and returns the matching menus.
 */
package com.melrevan.foton.admin.commond.menu;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 查询所有菜单列表数据
 */
@Service
public class MenuQueryListCmdExe {

    @Autowired
    private MenuGateway menuGateway;

    /**
     * All conditions, ordering and column choice come from the caller's wrapper, which is passed
     * through untouched.
     */
    public List<Menu> execute(QueryWrapper<Menu> menuQueryWrapper) {
        List<Menu> menus = menuGateway.selectList(menuQueryWrapper);
        return menus;
    }
}
