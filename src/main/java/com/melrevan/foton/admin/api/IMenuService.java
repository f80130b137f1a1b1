package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.dto.MenuCmd;
import com.melrevan.foton.admin.dto.clientobject.MenuCo;

import java.util.List;

/**
 * 服务接口
 *
 */
public interface IMenuService extends IService<Menu> {

    /**
     * 获取树列表
     * @return
     */
    List<MenuCo> queryTrees();

    /**
     * 验证权限是否重复
     * @param menu
     * @return
     */
    Boolean queryRepetition(Menu menu);

    /**
     * 根据Id删除
     * @param menuCmd
     */
    void removeMenusByIds(MenuCmd menuCmd);

    /**
     * 根据Id查询菜单,角色详情
     * @param menuCmd
     * @return
     */
    Menu getByOne(MenuCmd menuCmd);

    /**
     * 新增菜单,角色详情
     * @param menu
     */
    void saveOne(Menu menu);

    /**
     * 修改菜单,角色详情
     * @param menu
     */
    void updateOne(Menu menu);

}
