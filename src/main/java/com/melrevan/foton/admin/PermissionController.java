/*
 * Exposes JSON POST endpoints under /permission for paging, creating, reading, updating, enabling
 * or disabling and deleting permissions, plus listing the resources of an application. Every
 * handler forwards a PermissionCmd to the injected PermissionService and answers with
 * ReturnEnum.SUCCESS. Delete has no service method of its own. Instead, it stamps the DELETE
 * status onto the command and goes through the same opera call as the enable/disable endpoint.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.PermissionService;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.dto.clientobject.PermissionCO;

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
@RequestMapping("/permission")
@Api(tags = "权限管理")
public class PermissionController {

    /**
     * Field-injected service that every handler delegates to; the controller holds no other state.
     */
    @Autowired
    private PermissionService permissionService;

    @ApiOperation(value = "权限分页查询", notes = "无")
    @PostMapping("/page")
    public ReturnVO<IPage<PermissionDO>> page(@RequestBody @ApiParam("权限分页查询") PermissionCmd permissionCmd) {
        return new ReturnVO<IPage<PermissionDO>>(ReturnEnum.SUCCESS, permissionService.page(permissionCmd));
    }
    @ApiOperation(value = "根据应用id获取所有资源信息", notes = "无")
    @PostMapping("/getResourceByApplyId")
    public ReturnVO<List<ServiceResource>> getResourceByApplyId(@RequestBody @ApiParam("根据应用id获取所有资源") PermissionCmd permissionCmd) {
        return new ReturnVO<List<ServiceResource>>(ReturnEnum.SUCCESS, permissionService.getResourceByApplyId(permissionCmd));
    }
    @ApiOperation(value = "新增权限", notes = "无")
    @PostMapping("/add")
    public ReturnVO<?> add(@RequestBody @ApiParam("新增权限") PermissionCmd permissionCmd) {
        permissionService.add(permissionCmd);
        // Sent only after add returns without throwing; no created id or entity is returned.
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "权限详情", notes = "无")
    @PostMapping("/details")
    public ReturnVO<PermissionCO> details(@RequestBody @ApiParam("权限详情") PermissionCmd permissionCmd) {
        return new ReturnVO<PermissionCO>(ReturnEnum.SUCCESS,permissionService.details(permissionCmd));
    }

    @ApiOperation(value = "修改权限", notes = "无")
    @PostMapping("/update")
    public ReturnVO<PermissionCO> update(@RequestBody @ApiParam("修改权限") PermissionCmd permissionCmd) {
        // The outcome of update is not returned, so the declared PermissionCO body stays empty.
        permissionService.update(permissionCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }
    @ApiOperation(value = "停用/启用权限", notes = "无")
    @PostMapping("/StartOrStop")
    public ReturnVO<PermissionCO> StartOrStop(@RequestBody @ApiParam("停用/启用权限 ") PermissionCmd permissionCmd) {
        // The target state comes from the isEnabled value in the request body. Unlike delete, this
        // handler leaves that value untouched and discards opera's result.
        permissionService.opera(permissionCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }
    @ApiOperation(value = "删除权限", notes = "无")
    @PostMapping("/delete")
    public ReturnVO<PermissionCO> delete(@RequestBody @ApiParam("删除权限") PermissionCmd permissionCmd) {
        // Overwrites any isEnabled the client sent with the DELETE status before the call, so
        // opera receives a delete request. Moving this after the call would pass the client's own
        // value instead.
        permissionCmd.setIsEnabled(IsEnabledEnum.DELETE.getStatus());
        // Unlike StartOrStop, this handler puts opera's return value in the response body.
        return new ReturnVO<>(ReturnEnum.SUCCESS,permissionService.opera(permissionCmd));
    }
}
