/*
 * Serves menu icons over MenuIconDao: its single interface method returns the executor's icon list
 * unchanged. The generic CRUD inherited from MyBatis-Plus ServiceImpl sits alongside and is not
 * used by this method.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IMenuIconService;
import com.melrevan.foton.admin.commond.MenuIconQueryListCmdExe;
import com.melrevan.foton.admin.domain.system.MenuIcon;
import com.melrevan.foton.admin.gatewayimpl.rmdb.MenuIconDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 菜单图标
 */
@Service
public class MenuIconServiceImpl extends ServiceImpl<MenuIconDao, MenuIcon> implements IMenuIconService {

    @Resource
    private MenuIconQueryListCmdExe menuIconQueryListCmdExe;

    @Override
    public List<MenuIcon> queryList() {
        return menuIconQueryListCmdExe.execute();
    }
}
