/*
 * Exposes user administration as HTTP POST endpoints under /user, each delegating to
 * AdminUserInfoService. Each handler carries @UserLog and @PermissionSource labels alongside its
 * Swagger description. createUser and updateUserInfo validate the AdminUserCmd body with
 * @Validated before delegating; the other handlers accept it unchecked. The create, update and
 * status handlers return the service's own ReturnVO, so the service sets the result code. The
 * list, detail and tenant handlers always wrap the service result in a SUCCESS ReturnVO.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.AdminUserInfoService;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 用户信息
 */
@RestController
@CrossOrigin
@RequestMapping("/user")
@Api(tags = "用户管理-新")
public class AdminUserController {

    @Resource
    private AdminUserInfoService adminUserInfoService;

    @UserLog("新增用户")
    @ApiOperation(value = "新增用户", notes = "无")
    @PostMapping("/createUser")
    @PermissionSource(code = "createUser", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO createUser(@Validated @RequestBody AdminUserCmd user){
        // The service's ReturnVO is returned unchanged, so the result code comes from the service
        // rather than a fixed SUCCESS.
        return adminUserInfoService.createUser(user);
    }

    @UserLog("修改用户")
    @ApiOperation(value = "修改用户", notes = "无")
    @PostMapping("/updateUserInfo")
    @PermissionSource(code = "updateUserInfo", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> updateUserInfo(@Validated @RequestBody AdminUserCmd user){
        // As with create, the body is validated first and the service's ReturnVO, typed as
        // Boolean, is passed through unchanged.
        return adminUserInfoService.updateUser(user);
    }


    /**
     * Mapped to /deleteById although the method is modifyUserStatus; the whole command goes to the
     * service, so this one endpoint serves each status change the service handles.
     */
    @UserLog("删除-启用-停用用户")
    @ApiOperation(value = "删除-启用-停用用户", notes = "无")
    @PostMapping("/deleteById")
    @PermissionSource(code = "deleteById", name = "删除-停用用户", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> modifyUserStatus(@RequestBody @ApiParam("应用id") AdminUserCmd adminUserCmd) {
        // No @Validated here, so the command reaches the service without constraint checks.
        return  adminUserInfoService.modifyUserStatus(adminUserCmd);
    }

    @UserLog("用户列表")
    @ApiOperation(value = "用户列表", notes = "无")
    @PostMapping("/queryUserList")
    @PermissionSource(code = "queryUserList", name = "用户列表", permType = PermissionType.BUTTON)
    public ReturnVO<IPage<AdminUserDO>> queryUserList(@RequestBody @ApiParam("用户查询信息") AdminUserCmd adminUserCmd) {
        // The page from the service is wrapped in SUCCESS.
        return new ReturnVO<>(ReturnEnum.SUCCESS, adminUserInfoService.queryAdminUserList(adminUserCmd));
    }

    @UserLog("用户-查看详情")
    @ApiOperation(value = "用户-查看详情", notes = "无")
    @PostMapping("/queryUserInfo")
    @PermissionSource(code = "queryUserInfo", name = "用户列表", permType = PermissionType.BUTTON)
    public ReturnVO<AdminUserDO> queryUserInfo(@RequestBody @ApiParam("用户查询信息") AdminUserCmd adminUserCmd) {
        // The detail object from the service is wrapped in SUCCESS.
        return new ReturnVO<>(ReturnEnum.SUCCESS, adminUserInfoService.queryUserInfo(adminUserCmd));
    }

    @UserLog("获取租户列表(新增获取所有租户,支持模糊查询)")
    @ApiOperation(value = "获取租户列表(新增获取所有租户,支持模糊查询)", notes = "无")
    @PostMapping("/queryTenantList")
    @PermissionSource(code = "queryTenantList", name = "获取租户列表(新增获取所有租户,支持模糊查询)", permType = PermissionType.BUTTON)
    public ReturnVO<List<Tenant>> queryTenantList(@RequestBody @ApiParam("应用id") AdminUserCmd adminUserCmd) {
        // The tenant list from the service is wrapped in SUCCESS without further filtering here.
        return new ReturnVO<>(ReturnEnum.SUCCESS, adminUserInfoService.queryTenantList(adminUserCmd));
    }


}
