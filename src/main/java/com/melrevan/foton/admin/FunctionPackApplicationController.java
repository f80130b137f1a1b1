/*
 * Serves one POST route that validates a FundPackageCmd body, passes it to
 * FunctionPackApplicationService and returns the service's map with the SUCCESS code. The command
 * type is FundPackageCmd, a different class from the FunPackageCmd used by the /funPackage routes.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.melrevan.foton.admin.api.FunctionPackApplicationService;
import com.melrevan.foton.admin.dto.FundPackageCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Function-package application endpoint, guarded by the "app" permission code.
 */
@RestController
@CrossOrigin
@RequestMapping("/funPackageApp")
@Api(tags = "功能包应用")
public class FunctionPackApplicationController {


    @Resource
    private FunctionPackApplicationService functionPackApplicationService;


    @UserLog("设备管理服务—功能权限")
    @ApiOperation(value = "设备管理服务—功能权限", notes = "无")
    @PostMapping(value = "/fund-package")
    @PermissionSource (code = "app",name = "设备管理服务—功能权限", permType = PermissionType.BUTTON)
    public ReturnVO<HashMap<String, ?>> functionPackage(@Validated @RequestBody FundPackageCmd role){

        // The service's map goes into the response unchanged. Its value types are left open by the
        // wildcard.
        return new ReturnVO<>(ReturnEnum.SUCCESS,functionPackApplicationService.functionPackage(role));
    }


}
