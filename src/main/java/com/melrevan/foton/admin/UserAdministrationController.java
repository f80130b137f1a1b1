/*
 * Serves two read endpoints under /user-management, both handled by UserAdministrationService: a
 * paged user list filtered by a JSON UserManagementCmd, and one user's detail looked up by an id
 * request parameter. Both share the permission code getUserManagementList, so granting it enables
 * both, and both carry @UserLog. Each wraps the service result in a SUCCESS ReturnVO without
 * looking at it.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.UserAdministrationService;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户管理接口
 **/
@Api(tags = "用户管理")
@RestController
@RequestMapping("/user-management")
@CrossOrigin
public class UserAdministrationController {

    @Resource
    private UserAdministrationService userAdministrationService;

    @UserLog("获取用列表")
    @ApiOperation(value = "获取用列表", notes = "无")
    @PostMapping("/getUserManagementList")
    @PermissionSource(code = "getUserManagementList", name = "获取用列表", permType = PermissionType.BUTTON)
    public ReturnVO<IPage<UserAdministrationCO>> getUserManagementList(@RequestBody UserManagementCmd userManagementCmd){
        // Any error from the service must be thrown, because this method always reports SUCCESS.
        IPage<UserAdministrationCO> userManagementList = userAdministrationService.getUserManagementList(userManagementCmd);
        // An empty page is still answered with SUCCESS.
        return  new ReturnVO<>(ReturnEnum.SUCCESS,userManagementList);
    }


    /**
     * The id is a request parameter (query string or form field) and is required by default. A
     * missing or non-numeric id fails at binding, before the service is called.
     */
    @UserLog("获取用户详情")
    @ApiOperation(value = "获取用户详情", notes = "无")
    @PostMapping("/getUserInfo")
    @PermissionSource(code = "getUserManagementList", name = "获取用户详情", permType = PermissionType.BUTTON)
    public ReturnVO<UserAdministrationInfoCO> getUserInfo(@RequestParam @ApiParam(value="角色ID") Long id){
        // Only id is set on the command and every other field keeps its default.
        UserManagementCmd userManagementCmd = new UserManagementCmd();
        userManagementCmd.setId(id);
        // The variable is named as a list but holds a single detail object.
        UserAdministrationInfoCO userManagementList = userAdministrationService.getUserInfo(userManagementCmd);
        // If the service finds nothing and returns null, the response is still SUCCESS with empty
        // data.
        return  new ReturnVO<>(ReturnEnum.SUCCESS,userManagementList);
    }

}
