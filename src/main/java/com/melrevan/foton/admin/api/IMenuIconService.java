package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.MenuIcon;

import java.util.List;

/**
 * 平台 ico 表(Icon)表服务接口
 */
public interface IMenuIconService extends IService<MenuIcon> {

    /**
     * 获取图标集合
     * @return
     */
    List<MenuIcon> queryList();
}
