/*
 * Exposes area (区域) management over HTTP POST under /area. Each handler packs its request
 * parameter or body into an AreaCmd and hands it to IAreaService, which holds all the logic. The
 * tree and page queries wrap the service result in a SUCCESS ReturnVO here. Add, detail, update
 * and delete return the service's own ReturnVO, so the service decides their status and message.
 * Every endpoint carries the areaManage permission code: the tree and page queries as MENU, the
 * writes and the detail as BUTTON.
 */
package com.melrevan.foton.admin;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IAreaService;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 区域管理
 *
 */
@RestController
@CrossOrigin
@RequestMapping("/area")
@Api(tags = "区域管理")
public class AreaController {

    /**
     * Sole collaborator; the controller keeps no state of its own.
     */
    @Autowired
    private IAreaService areaService;

    @ApiOperation(value = "查询区域目录树", notes = "无")
    @PostMapping("/trees")
    @PermissionSource(code = "areaManage", name = "区域查询", permType = PermissionType.MENU)
    public ReturnVO<List<Area>> queryTrees(@RequestParam(required = false) @ApiParam("上级区域Code") String parentCode){
        // parentCode is optional, so when the client omits it the command carries null and the
        // service alone decides what that selects.
        AreaCmd areaCmd = new AreaCmd();
        areaCmd.setParentCode(parentCode);
        List<Area> trees = areaService.queryTrees(areaCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS, trees);
    }

    /**
     * 区域列表
     */
    @ApiOperation(value = "区域列表", notes = "无")
    @PostMapping("/page")
    @PermissionSource(code = "areaManage", name = "区域列表查询", permType = PermissionType.MENU)
    public ReturnVO<IPage<Area>> page(@RequestBody @ApiParam AreaCmd areaCmd) {
        // The request body goes to the service unchanged, and the returned page is wrapped as
        // SUCCESS without any status check.
        return new ReturnVO((ReturnEnum.SUCCESS), areaService.page(areaCmd));
    }

    /**
     * 新增区域
     */
    @ApiOperation(value = "新增区域", notes = "无")
    @PostMapping("/add")
    @PermissionSource(code = "areaManage", name = "新增区域", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> add(@RequestBody @ApiParam AreaCmd areaCmd) {
        // No SUCCESS wrapping here: the service builds the ReturnVO, so a failed add surfaces with
        // whatever code the service sets.
        return areaService.addArea(areaCmd);
    }

    /**
     * 区域详情
     */
    @UserLog("区域详情")
    @ApiOperation(value = "区域详情", notes = "无")
    @PostMapping("/getArea")
    @PermissionSource(code = "areaManage", name = "编辑区域", permType = PermissionType.BUTTON)
    public ReturnVO<Area> getAreaById(@RequestParam("areaId") @ApiParam Long areaId) {
        // areaId is a required request parameter, so Spring rejects a call without it before this
        // line runs; only the id is set on the command.
        AreaCmd areaCmd = new AreaCmd();
        areaCmd.setAreaId(areaId);
        return areaService.getAreaById(areaCmd);
    }

    /**
     * 更新区域
     */
    @UserLog("更新区域")
    @ApiOperation(value = "更新区域", notes = "无")
    @PostMapping("/update")
    @PermissionSource(code = "areaManage", name = "编辑区域", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> update(@RequestBody @ApiParam AreaCmd areaCmd) {
        return areaService.updateArea(areaCmd);
    }

    /**
     * 删除区域
     */
    @UserLog("删除区域")
    @ApiOperation(value = "删除区域", notes = "无")
    @PostMapping("/delete")
    @PermissionSource(code = "areaManage", name = "删除区域", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> delete(@RequestParam("areaId") @ApiParam Long areaId) {
        AreaCmd areaCmd = new AreaCmd();
        areaCmd.setAreaId(areaId);
        // Deletion is keyed only by areaId, like the detail lookup, and the outcome ReturnVO comes
        // straight from the service.
        return areaService.deleteArea(areaCmd);
    }
}
