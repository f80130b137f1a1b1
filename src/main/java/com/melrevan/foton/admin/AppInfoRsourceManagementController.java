/*
 * Serves the resource management view under /rsource-management: a paged list of applications,
 * then per-application menu-resource and page-resource lists requested with an AppRsourceCmd. Each
 * handler calls one method of AppInfoRsourceManagementService and wraps its result in a SUCCESS
 * ReturnVO, so errors surface only as exceptions. All three endpoints register the same permission
 * code "appInfoCmd" as MENU type, differing only in the permission name.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.AppInfoRsourceManagementService;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.admin.dto.AppRsourceCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description:应用资源管理
 */
@RestController
@CrossOrigin
@RequestMapping("/rsource-management")
@Api(tags = "资源管理")
public class AppInfoRsourceManagementController {

    @Resource
    private AppInfoRsourceManagementService appInfoRsourceManagementService;

    @ApiOperation(value = "资源管理-应用列表", notes = "无")
    @PostMapping("/queryAppInfoResourceList")
    @PermissionSource(code="appInfoCmd", name="资源管理-应用列表",permType= PermissionType.MENU)
    public ReturnVO<IPage<AppInfo>> rsourceManagemen(@ApiParam("应用入参实体") @RequestBody AppInfoCmd appInfoCmd) {

        // The page is returned as produced by the service, with its paging and filters taken from
        // the AppInfoCmd body.
        return new ReturnVO<>(ReturnEnum.SUCCESS, appInfoRsourceManagementService.queryAppInfoResourceList(appInfoCmd));
    }

    @ApiOperation(value = "资源管理-应用列表-菜单资源", notes = "无")
    @PostMapping("/queryAppInfoResourceTreeInfo")
    @PermissionSource(code="appInfoCmd", name="资源管理-应用列表-菜单资源",permType= PermissionType.MENU)
    public ReturnVO<List<AppResource>> rsourceManagementInfo(@ApiParam("应用入参实体") @RequestBody AppRsourceCmd appInfoCmd) {
      // Menu resources and page resources take the same AppRsourceCmd; which kind is returned
      // depends only on the service method called.
      List<AppResource> info =appInfoRsourceManagementService.queryAppInfoResourceInfo(appInfoCmd);
      return new ReturnVO<>(ReturnEnum.SUCCESS,info);
    }

    @ApiOperation(value = "资源管理-应用列表-页面资源", notes = "无")
    @PostMapping("/queryAppResourcePageTreeInfo")
    @PermissionSource(code="appInfoCmd", name="资源管理-应用列表-页面资源",permType= PermissionType.MENU)
    public ReturnVO<List<AppResource>> pageResourcesInfo(@ApiParam("应用入参实体") @RequestBody AppRsourceCmd appInfoCmd) {
        // Same request shape as the menu endpoint, but queryAppResourcePageInfo supplies the
        // page-level resources.
        List<AppResource> info =appInfoRsourceManagementService.queryAppResourcePageInfo(appInfoCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS,info);
    }


}
