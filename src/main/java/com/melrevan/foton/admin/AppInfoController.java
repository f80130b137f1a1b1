/*
 * Exposes application management over HTTP under /appInfo: paging, add, detail, update, delete,
 * status change, service configuration, permission assignment and menu lookups. Each handler
 * forwards to the single injected IAppInfoService, building an AppInfoCmd or PermCmd from a path
 * id where the request carries only that id. Handlers for page, getMenuInformation and getMenuInfo
 * wrap the service result in a SUCCESS ReturnVO themselves, while most others return the service's
 * ReturnVO unchanged, so the service decides their status. Handlers share no state besides the
 * service and need no call order.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IAppInfoService;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.admin.dto.AppInfoInsertCmd;
import com.melrevan.foton.admin.dto.PermCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 应用管理
 */
@RestController
@CrossOrigin
@RequestMapping("/appInfo")
@Api(tags = "应用管理")
public class AppInfoController {

    /**
     * Injected by type; it is the only collaborator, and every endpoint below delegates to it.
     */
    @Autowired
    private IAppInfoService appInfoService;

    @ApiOperation(value = "应用列表", notes = "无")
    @PostMapping("/page")
    @PermissionSource(code="appInfo", name="应用列表查询",permType= PermissionType.MENU)
    public ReturnVO<IPage<AppInfo>> page(@ApiParam("应用入参实体") @RequestBody AppInfoCmd appInfoCmd) {
        // pageList returns a bare page, so this endpoint always reports SUCCESS; a failure can
        // reach the caller only as an exception.
        return new ReturnVO<>(ReturnEnum.SUCCESS, appInfoService.pageList(appInfoCmd));
    }

    /**
     * The transaction spans the whole service call. addAppInfo marks it rollback-only when it
     * reports a failure, so a failed add leaves nothing written.
     */
    @ApiOperation(value = "新增注册应用", notes = "无")
    @PostMapping("/add")
    @PermissionSource(code="appInfo", name="新增注册应用",permType= PermissionType.BUTTON)
    @Transactional
    public ReturnVO<Boolean> add(@ApiParam("应用入参实体") @RequestBody AppInfoInsertCmd appInfoCmd) {
        return appInfoService.addAppInfo(appInfoCmd);
    }

    @UserLog("应用详情")
    @ApiOperation(value = "应用详情", notes = "无")
    @GetMapping("/getAppInfo/{id}")
    @PermissionSource(code="appInfo", name="应用详情",permType= PermissionType.BUTTON)
    public ReturnVO<AppInfoCmd> getAppInfoById(@PathVariable("id") @ApiParam("id") Long id) {
        // The detail lookup reuses the page-query command with only the id filled in; any other
        // filter fields stay at their defaults.
        AppInfoCmd appInfoCmd =new AppInfoCmd();
        appInfoCmd.setId(id);
        return appInfoService.getAppInfoById(appInfoCmd);
    }

    /**
     * The same transaction rule as add applies: a failure reported in the ReturnVO rolls the
     * writes back.
     */
    @UserLog("更新应用")
    @ApiOperation(value = "更新应用", notes = "无")
    @PostMapping("/update")
    @PermissionSource(code="appInfo", name="更新应用",permType= PermissionType.BUTTON)
    @Transactional
    public ReturnVO<Boolean> update(@ApiParam("应用入参实体") @RequestBody AppInfoCmd appInfoCmd) {
        return appInfoService.updateAppInfo(appInfoCmd);
    }

    @UserLog("删除应用")
    @ApiOperation(value = "删除应用", notes = "无")
    @GetMapping("/deleteById/{id}")
    @PermissionSource(code="appInfo", name="删除应用",permType= PermissionType.BUTTON)
    public ReturnVO deleteById(@PathVariable("id") @ApiParam("应用id") Long id) {
        // The id arrives in the path of a GET request; the raw ReturnVO type leaves the payload
        // type to the service.
        AppInfoCmd appInfoCmd =new AppInfoCmd();
        appInfoCmd.setId(id);
        return appInfoService.deleteById(appInfoCmd);
    }

    @UserLog("上下架应用")
    @ApiOperation(value = "上下架应用", notes = "无")
    @PostMapping("/updateAppStatus")
    @PermissionSource(code="appInfo", name="上下架应用",permType= PermissionType.BUTTON)
    public ReturnVO<Boolean> updateAppStatus(@ApiParam("应用id") @RequestBody AppInfoCmd appInfoId) {
        // Despite its name, appInfoId is the whole JSON body bound to AppInfoCmd; which fields the
        // status change reads is decided by the service.
        return appInfoService.updateAppStatus(appInfoId);
    }

    @UserLog("配置服务")
    @ApiOperation(value = "配置服务", notes = "无")
    @PostMapping("/getConfigurationService")
    @PermissionSource(code="getConfigurationService", name="配置服务",permType= PermissionType.BUTTON)
    public ReturnVO<List<ServiceInfo>> getConfigurationService(@ApiParam("配置服务") @RequestBody AppInfoCmd appInfoCmd) {
        // The whole AppInfoCmd body is passed on, and the service's ReturnVO, status included,
        // goes back unchanged.
        return appInfoService.queryConfigurationService(appInfoCmd);
    }

    @UserLog("权限配置")
    @ApiOperation(value = "权限配置", notes = "无")
    @PostMapping("/addPermissions")
    @PermissionSource(code="addPermissions", name="权限配置",permType= PermissionType.BUTTON)
    public ReturnVO<Boolean> addPermissions(@RequestBody PermCmd permCmd) {
         return appInfoService.insertPermissions(permCmd);
    }

    @UserLog("获取菜单")
    @ApiOperation(value = "获取菜单", notes = "无")
    @GetMapping("/getMenuInformation/{id}")
    @PermissionSource(code="getMenuInformation", name="获取菜单",permType= PermissionType.BUTTON)
    public ReturnVO<List<ServiceResource>> getMenuInformation(@PathVariable("id")  @ApiParam("id") Long id) {
        // The path id is used as the service id (srvId), not as an application id.
        PermCmd  permCmd =new PermCmd();
        permCmd.setSrvId(id);
        // Fixing the menu type here means callers cannot ask for other resource types through this
        // endpoint.
        permCmd.setMenuType(Constant.MENU_TYPE);
        List<ServiceResource> menuInformation = appInfoService.getMenuInformation(permCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS, menuInformation);
    }

    @UserLog("获取菜单")
    @ApiOperation(value = "获取菜单", notes = "无")
    @GetMapping("/getMenuInfo")
    @PermissionSource(code="getMenuInfo", name="获取菜单",permType= PermissionType.BUTTON)
    public ReturnVO<List<Dict>>  getMenuInfo() {
        // No input is sent; the service alone decides which dictionary entries make up the menu
        // list.
        List<Dict> menuInfo = appInfoService.getMenuInfo();
        return new ReturnVO<>(ReturnEnum.SUCCESS, menuInfo);

    }

    @UserLog("应用权限")
    @ApiOperation(value = "应用权限", notes = "无")
    @GetMapping("/getAppInfoPermission/{id}")
    @PermissionSource(code="getAppInfoPermission", name="应用权限",permType= PermissionType.BUTTON)
    public ReturnVO<List<PermInfo>>  getAppInfoPermission(@PathVariable("id")  @ApiParam("id") Long id) {

        // Unlike the other list endpoints, no ReturnEnum is passed, so the status comes from the
        // single-argument ReturnVO constructor.
        return new ReturnVO(appInfoService.getAppInfoPermission(id));
    }

}
