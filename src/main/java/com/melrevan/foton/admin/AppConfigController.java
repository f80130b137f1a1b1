/*
 * Serves application configuration under /app/config: a menu tree for one application, and paging,
 * query and saving of data-model permission assignments. Each handler is tagged with
 * @PermissionSource as a MENU permission and delegates to IAppConfigService. The menu tree call
 * builds its own AppResourceCmd from a request parameter, while the data-model calls pass the JSON
 * body straight to the service. Query results go back under SUCCESS, and the save returns an empty
 * ReturnVO.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IAppConfigService;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;
import com.melrevan.foton.admin.dto.AppModelCmd;
import com.melrevan.foton.admin.dto.AppResourceCmd;
import com.melrevan.foton.admin.dto.clientobject.DataModelCO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 应用配置管理
 */
@Api(tags="应用配置管理")
@RestController
@RequestMapping("/app/config")
public class AppConfigController {

    /**
     * The service is field-injected with package access, and because Spring requires an
     * IAppConfigService bean here by default, the context fails to start without one.
     */
    @Autowired
    IAppConfigService appConfigService;

    /**
     * Clients must send the parameter as appId, because pid is only the local Java name.
     */
    @ApiOperation(value = "应用配置-功能权限-通过父级id获取子级菜单树", notes = "无")
    @PostMapping("/getMenuTreeByPid")
    @PermissionSource(code = "getMenuTreeByPid", name = "应用配置-功能权限-通过父级id获取子级菜单树", permType = PermissionType.MENU)
    public ReturnVO<List<AppResource>> getMenuTreeByPid(@RequestParam(value = "appId") @ApiParam("应用id") Long pid) {
        // Only appId is set on the command, so any other filter the service reads stays at its
        // default.
        AppResourceCmd appConfigCmd = new AppResourceCmd();
        // The appId is the only value that varies per request, and the command is created fresh on
        // each call, so nothing carries over between requests.
        appConfigCmd.setAppId(pid);
        return new ReturnVO<>(ReturnEnum.SUCCESS, appConfigService.getMenuTreeByPid(appConfigCmd));
    }


    @ApiOperation(value = "应用配置-数据权限-分页查询数据模型", notes = "无")
    @PostMapping("/pageDataModel")
    @PermissionSource(code = "pageDataModel", name = "应用配置-数据权限-分页查询数据模型", permType = PermissionType.MENU)
    public ReturnVO<IPage<AppModelDO>> pageDataModel(@RequestBody @ApiParam("分页查询数据模型入参") AppModelCmd appModelCmd) {
        // The body goes to the service unchanged, and the page it returns is wrapped under
        // SUCCESS.
        return new ReturnVO<>(ReturnEnum.SUCCESS,appConfigService.pageDataModel(appModelCmd));
    }

    @ApiOperation(value = "应用配置-数据权限-数据模型权限分配查询", notes = "无")
    @PostMapping("/distributionDataModelQuery")
    @PermissionSource(code = "distributionDataModelQuery", name = "应用配置-数据权限-数据模型权限分配查询", permType = PermissionType.MENU)
    public ReturnVO<DataModelCO> distributionDataModelQuery(@RequestBody @ApiParam("数据模型权限分配查询") AppModelCmd appModelCmd) {
        // The query result is returned as the DataModelCO the service builds for this model.
        return new ReturnVO<>(ReturnEnum.SUCCESS,appConfigService.distributionDataModelQuery(appModelCmd));

    }

    @ApiOperation(value = "应用配置-数据权限-数据模型权限分配保存", notes = "无")
    @PostMapping("/distributionDataModelAdd")
    @PermissionSource(code = "distributionDataModelAdd", name = "应用配置-数据权限-数据模型权限分配保存", permType = PermissionType.MENU)
    public ReturnVO<DataModelCO> distributionDataModelAdd(@RequestBody @ApiParam("数据模型权限分配保存") AppModelCmd appModelCmd) {
        // No result is read from the save, so a failure reaches the caller only if the service
        // throws.
        appConfigService.distributionDataModelAdd(appModelCmd);
        // The no-argument ReturnVO carries no DataModelCO despite the declared type, and its
        // status is whatever that constructor sets.
        return new ReturnVO<>();
    }




}
