/*
 * Serves application basic information over HTTP: a GET to /api/v1/app/basicinfo asks the injected
 * service for an ApplicationInfo and wraps it in a ReturnVO. The controller holds no state, so
 * each request reaches the service afresh.
 */
package com.melrevan.foton.common.sdk.adapter.web;

import com.melrevan.foton.common.sdk.domain.vo.ApplicationInfo;
import com.melrevan.foton.common.sdk.service.IApplicationInfoService;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "应用信息")
@RestController("sdkAppInfoController")
@RequestMapping("/api/v1/app")
public class AppInfoController
{

    /**
     * Required field injection: without an IApplicationInfoService bean, the context fails to
     * start.
     */
    @Autowired

    private IApplicationInfoService appInfoService;

    /**
     * @Description: 应用基本信息对外提供接口
     */
    @GetMapping("/basicinfo")
    @ApiOperation(value = "提供应用基础信息")
    public ReturnVO<ApplicationInfo> getAppBasicInfo()
    {
        // The status is fixed to SUCCESS; an exception from the service propagates rather than
        // yielding another status.
        return new ReturnVO<>(ReturnEnum.SUCCESS,appInfoService.getApplicationInfo());
    }
}
