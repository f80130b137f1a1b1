/*
 * Runs a caller-built MyBatis-Plus QueryWrapper against MenuGateway and returns the matching
 * menus. All filtering and ordering come from that wrapper, because this class adds no conditions
 * of its own.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuQueryListCmdExe {

    @Autowired
    private MenuGateway menuGateway;

    public List<Menu> execute(QueryWrapper<Menu> menuQueryWrapper){
        return menuGateway.selectList(menuQueryWrapper);
    }
}
