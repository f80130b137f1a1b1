/*
 * Manages system menus under /menu through IMenuService, plus an icon list through
 * IMenuIconService. Add and update copy the validated MenuCmd into a Menu entity, convert its menu
 * type, and refuse the write with a FAILED code when queryRepetition reports a duplicate. Add also
 * assigns a new code, clears the id and defaults a missing parent. Writes run in a Spring
 * transaction opened at the controller method, which the duplicate check and the save can share.
 */
package com.melrevan.foton.admin;

import com.melrevan.foton.admin.api.IMenuIconService;
import com.melrevan.foton.admin.api.IMenuService;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.domain.system.MenuIcon;
import com.melrevan.foton.admin.dto.MenuCmd;
import com.melrevan.foton.admin.dto.clientobject.MenuCo;
import com.melrevan.foton.admin.dto.clientobject.MenuIds;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单管理
 *
 */
@RestController
@CrossOrigin
@RequestMapping("/menu")
@Api(tags = "系统菜单管理")
public class MenuController {

    @Autowired
    private IMenuService menuService;

    @Autowired
    private IMenuIconService iconService;

    @UserLog("获取菜单详情")
    @ApiOperation(value = "获取菜单详情", notes = "无")
    @PostMapping("/get")
    @PermissionSource(code = "menuManage", name = "菜单查询", permType = PermissionType.BUTTON)
    public ReturnVO<Menu> getMenu(@RequestParam @ApiParam("菜单ID") Long id) {
        MenuCmd menuCmd = new MenuCmd();
        menuCmd.setId(id);
        return new ReturnVO<>(ReturnEnum.SUCCESS, menuService.getByOne(menuCmd));
    }

    @UserLog("新增菜单")
    @ApiOperation(value = "新增菜单", notes = "无")
    @PostMapping("/add")
    @Transactional
    @PermissionSource(code = "menuManage", name = "添加菜单", permType = PermissionType.BUTTON)
    public ReturnVO<Void> addMenu(@Validated @RequestBody @ApiParam("菜单") MenuCmd menuCmd) {
        Menu menu = new Menu();
        // copyProperties copies only same-named, type-compatible properties, so menuType is set
        // again on the next line in the form the entity expects.
        BeanUtils.copyProperties(menuCmd, menu);
        menu.setMenuType(Integer.valueOf(menuCmd.getMenuType()));

        //先去判断下有无重复的菜单项
        Boolean repetition = menuService.queryRepetition(menu);
        if (repetition) {
            // The early return writes nothing and throws nothing, so the transaction ends without
            // a change.
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "已有相同菜单项，请不要重复添加");
        }

        // A random UUID with its dashes stripped (36 characters down to 32 hex digits) becomes the
        // menu code, so the code is generated here rather than taken from the request.
        menu.setCode(UUID.randomUUID().toString().replaceAll("-", ""));
        // Clears any id copied from the request so that saveOne receives no client-chosen key.
        menu.setId(null);

        //如果父菜单id为空则表示为一级目录
        if (Objects.isNull(menu.getParentId())) {
            // This defaulting happens after the duplicate check, so queryRepetition saw the parent
            // id as sent, possibly null.
            menu.setParentId(Constant.PARENTID);
        }
        menuService.saveOne(menu);

        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("修改菜单")
    @ApiOperation(value = "修改菜单", notes = "无")
    @PostMapping("/update")
    @Transactional
    @PermissionSource(code = "menuManage", name = "编辑菜单", permType = PermissionType.BUTTON)
    public ReturnVO<Void> updateMenu(@Validated @RequestBody @ApiParam("菜单") MenuCmd menuCmd) {
        Menu menu = new Menu();
        BeanUtils.copyProperties(menuCmd, menu);
        // Update runs the same copy, conversion and duplicate check as add, but keeps the client's
        // id and code and sets no default parent.
        menu.setMenuType(Integer.valueOf(menuCmd.getMenuType()));

        //先去判断下有无重复的菜单项
        Boolean repetition = menuService.queryRepetition(menu);
        if (repetition) {
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "已有相同菜单项，请不要重复添加");
        }

        menuService.updateOne(menu);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("批量删除菜单")
    @ApiOperation(value = "批量删除菜单", notes = "无")
    @PostMapping("/delete")
    @Transactional
    @PermissionSource(code = "menuManage", name = "删除菜单", permType = PermissionType.BUTTON)
    public ReturnVO<Void> deleteMenu(@RequestBody @ApiParam("菜单ID") MenuIds menuIds) {
        // The id list arrives as a MenuIds body and is passed through the command in one batch
        // call.
        MenuCmd menuCmd = new MenuCmd();
        menuCmd.setMenuIds(menuIds);
        menuService.removeMenusByIds(menuCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }
    
    @UserLog("查询菜单目录树")
    @ApiOperation(value = "查询菜单目录树", notes = "无")
    @PostMapping("/trees")
    @PermissionSource(code = "menuManage", name = "菜单查询", permType = PermissionType.MENU)
    public ReturnVO<List<MenuCo>> queryTrees(){
        // The tree takes no parameters; its whole content comes from the service.
        List<MenuCo> trees =menuService.queryTrees();
        return new ReturnVO<>(ReturnEnum.SUCCESS, trees);
    }

    @UserLog("查询菜单的icon列表")
    @ApiOperation(value = "查询菜单的icon列表", notes = "无")
    @PostMapping("/getIconList")
    @PermissionSource(code = "menuManage", name = "菜单查询", permType = PermissionType.MENU)
    public ReturnVO<List<MenuIcon>> getIconList(){
        // Icons come from a separate service and are returned as a plain list.
        List<MenuIcon> list = iconService.queryList();
        return new ReturnVO<>(ReturnEnum.SUCCESS, list);
    }
}
