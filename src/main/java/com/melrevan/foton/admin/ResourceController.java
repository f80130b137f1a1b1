/*
 * Exposes two JSON POST endpoints under /resource: a paged query of ServiceInfo records driven by
 * a ResourceCmd, and a resource list driven by a PermCmd. Both pass the request body to the
 * injected ResourceService and wrap its result in a ReturnVO with ReturnEnum.SUCCESS.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.ResourceService;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermCmd;
import com.melrevan.foton.admin.dto.ResourceCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/resource")
@Api(tags = "资源管理")
public class ResourceController {

    @Autowired
    private ResourceService resourceService;

    @ApiOperation(value = "资源分页查询", notes = "无")
    @PostMapping("/page")
    public ReturnVO<IPage<ServiceInfo>> page(@RequestBody @ApiParam("资源分页查询") ResourceCmd resourceCmd) {
        // The page is returned as the service builds it. An exception from the service leaves the
        // handler before any wrapper is created.
        return new ReturnVO<IPage<ServiceInfo>>(ReturnEnum.SUCCESS, resourceService.page(resourceCmd));
    }

    @ApiOperation(value = "资源详情", notes = "无")
    @PostMapping("/details")
    public ReturnVO<List<ServiceResource>> details(@RequestBody @ApiParam("资源详情") PermCmd permCmd) {
        // Although the handler is named details, the result is a list of ServiceResource, and the
        // request uses PermCmd rather than the ResourceCmd that page takes.
        return new ReturnVO<List<ServiceResource>>(ReturnEnum.SUCCESS,resourceService.details(permCmd));
    }

}
