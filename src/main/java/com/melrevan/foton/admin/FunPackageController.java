/*
 * Exposes function-package paging, creation, detail lookup, update, deletion and status change as
 * POST routes under /funPackage. Each route hands its FunPackageCmd body straight to
 * IFunPackageService and wraps the outcome in a ReturnVO with the SUCCESS code. The controller
 * catches nothing, so a service exception skips that wrapper and is left to whatever handles
 * exceptions above it. The injected service is the only state, and the routes need no call order
 * among themselves.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IFunPackageService;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.dto.FunPackageCmd;
import com.melrevan.foton.admin.dto.clientobject.FunPackageCO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Function-package endpoints. Every route takes a FunPackageCmd JSON body, including the ones that
 * only need an ID.
 */
@RestController
@CrossOrigin
@RequestMapping("/funPackage")
@Api(tags = "功能包管理")
public class FunPackageController {

    /**
     * Field-injected service shared by every handler in this controller.
     */
    @Autowired
    private IFunPackageService funPackageService;

    /**
     * The paging settings and filters travel inside the command. The service returns the IPage
     * as-is.
     */
    @ApiOperation(value = "功能包分页列表", notes = "无")
    @PostMapping("/page")
    public ReturnVO<IPage<FunPackage>> page(@RequestBody @ApiParam("功能包入参实体") FunPackageCmd funPackageCmd){
        return new ReturnVO<>(ReturnEnum.SUCCESS,funPackageService.pageList(funPackageCmd));
    }

    /**
     * Add, update, delete and status change return no data, so the client sees only the SUCCESS
     * code.
     */
    @ApiOperation(value = "新增功能包", notes = "无")
    @PostMapping("/add")
    public ReturnVO add(@RequestBody @ApiParam("功能包入参实体") FunPackageCmd funPackageCmd){
        // The SUCCESS reply below is built only after this call returns normally, and no outcome
        // from the service is checked.
        funPackageService.addFunPackage(funPackageCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("功能包详情")
    @ApiOperation(value = "功能包详情", notes = "无")
    @PostMapping("/getFunPackage")
    public ReturnVO<FunPackageCO> getFunPackageById(@RequestBody @ApiParam("功能包id") FunPackageCmd funPackageCmd){
        // The ID comes from the command. The result is a FunPackageCO, not the FunPackage entity
        // type that the page route returns.
        return new ReturnVO<>(ReturnEnum.SUCCESS,funPackageService.getFunPackageById(funPackageCmd));
    }

    /**
     * Although typed ReturnVO<Boolean>, the response carries no data, only the SUCCESS code.
     */
    @ApiOperation(value = "修改功能包", notes = "无")
    @PostMapping("/update")
    public ReturnVO<Boolean> update(@RequestBody @ApiParam("功能包入参实体") FunPackageCmd funPackageCmd){
        funPackageService.updateFunPackage(funPackageCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("功能包删除")
    @ApiOperation(value = "功能包删除", notes = "无")
    @PostMapping("/deleteFunPackage")
    public ReturnVO<?> deleteFunPackage(@RequestBody @ApiParam("功能包id") FunPackageCmd funPackageCmd){
        // As with add and update, reaching the next line depends only on this call not throwing.
        funPackageService.deleteFunPackage(funPackageCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    /**
     * Status changes go through their own endpoint and service method, separate from the general
     * update.
     */
    @UserLog("功能包状态修改")
    @ApiOperation(value = "功能包状态修改", notes = "无")
    @PostMapping("/updateFunPackageStatus")
    public ReturnVO<Boolean> updateFunPackageStatus(@RequestBody @ApiParam("功能包入参实体") FunPackageCmd funPackageCmd){
        // Once the service call returns, the reply is the same bare SUCCESS as the general update.
        funPackageService.updateFunPackageStatus(funPackageCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

}
