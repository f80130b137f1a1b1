/*
 * Exposes the account endpoints under /account: verification-code checks, password reset and
 * change, user detail lookup and update, and avatar upload. Each handler rejects null input where
 * it checks for it. It then passes the request to AdminUserInfoService, or to IUserService for the
 * personal-center password change. The outcome is mapped onto a ReturnVO: SUCCESS, ERROR_USER_NULL
 * for missing input, or code "201" with a message when the service returns false. Apart from the
 * injected services, the controller keeps no state.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.melrevan.foton.admin.api.AdminUserInfoService;
import com.melrevan.foton.admin.api.IUserService;
import com.melrevan.foton.admin.domain.system.UserInfoCo;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 登录管理
 */
@RestController
@CrossOrigin
@RequestMapping("/account")
@Api(tags = "登录账号管理")
public class UserLoginAccountController {

    private static final Logger log = LoggerFactory.getLogger(UserLoginAccountController.class);

    /**
     * Handles verification, reset, login-time password change, user details and avatar upload for
     * every handler except userUpdatePwd.
     */
    @Resource
    private AdminUserInfoService adminUserInfoService;

    /**
     * Used only by userUpdatePwd, which builds a UserPasswordCmd for it.
     */
    @Autowired
    private IUserService userService;

    /**
     * 验证手机号或者验证码
     */
    @UserLog("验证手机号或者验证码")
    @ApiOperation(value = "验证手机号或者验证码",notes = "无")
    @PostMapping(value = "/verificationCode")
    @PermissionSource(code = "userManage", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO verificationCode(@RequestBody AdminUserInfoCmd user){
        if (Objects.isNull(user)) {
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
        // A true result maps to SUCCESS. A false result maps to code 201 with a
        // verification-failed message instead of a ReturnEnum value.
        boolean flag = adminUserInfoService.modifyPwdVerificationCode(user);

        if (flag) {
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        }
        return new ReturnVO("201","验证码校验失败");
    }


    /**
     * 重置密码
     */
    @UserLog("重置密码")
    @ApiOperation(value = "重置密码",notes = "无")
    @PostMapping(value = "/resetPassword")
    @PermissionSource(code = "userManage", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO resetPassword(@RequestBody AdminUserInfoCmd user) {
        if (Objects.isNull(user)) {
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
        // A false result here gets the same 201 code and message as a failed check in
        // verificationCode.
        boolean flag = adminUserInfoService.resettingPasswords(user);


        if (flag) {
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        }
        return new ReturnVO("201","验证码校验失败");
    }

    /**
     * 个人中心修改密码
     */
    @UserLog("个人中心修改密码")
    @ApiOperation(value = "个人中心修改密码", notes = "无")
    @PostMapping(value = "/userUpdatePwd")
    @PermissionSource(code = "userManage", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO userUpdatePwd(@RequestBody AdminUserInfoCmd user, HttpServletRequest request){

        if(Objects.isNull(user)){
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
        // Only the old and new password are copied from the request, so no other field of the
        // command reaches IUserService.
        UserPasswordCmd userPasswordCmd= new UserPasswordCmd();
        userPasswordCmd.setOldPassword(user.getOldPassword());
        userPasswordCmd.setPassword(user.getPassword());
        userService.updatePassword(userPasswordCmd);
        // The result of updatePassword is never read, so SUCCESS is returned unless that call
        // throws.
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }



    /**
     * 登录 修改密码
     */
    @UserLog("登录修改密码")
    @ApiOperation(value = "登录修改密码",notes = "无")
    @PostMapping(value = "/updatePassword")
    @PermissionSource(code = "userManage", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO updatePassword(@RequestBody AdminUserInfoCmd user, HttpServletRequest request) {

        if(Objects.isNull(user)){
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
        // Unlike userUpdatePwd, this path passes the whole command to AdminUserInfoService and
        // checks the boolean it returns.
        boolean b = adminUserInfoService.updatePassword(user);

        if(b){
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        }
        // A false result reports a password-change failure under the same 201 code the
        // verification endpoints use.
        return new ReturnVO("201", "登录密码修改失败");
    }

    /**
     *  获取用户详情信息(如果有成员信息则查成员表 没有则查用户表)
     */
    @UserLog("获取用户详情信息(如果有成员信息则查成员表 没有则查用户表)")
    @ApiOperation(value = "获取用户详情信息(如果有成员信息则查成员表 没有则查用户表)",notes = "无")
    @PostMapping(value = "/getUserInfo")
    public ReturnVO<UserInfoCo> getUserInfo(@RequestBody @ApiParam(value = "通过手机号查询用户信息",required = true) AdminUserInfoCmd adminUserInfoCmd){
        // There is no null check. The command goes to selectUserInfo as received, and whatever it
        // returns, null included, is wrapped with SUCCESS.
        return new ReturnVO<UserInfoCo>(ReturnEnum.SUCCESS,adminUserInfoService.selectUserInfo(adminUserInfoCmd));
    }

    /**
     * 修改用户详情信息(如果有成员信息则查成员表 没有则查用户表)
     */
    @UserLog("修改用户详情信息(如果有成员信息则查成员表 没有则查用户表)")
    @ApiOperation(value = "修改用户详情信息(如果有成员信息则查成员表 没有则查用户表)",notes = "无")
    @PostMapping(value = "/updateUserInfo")
    public ReturnVO updateUserInfoBy(@RequestBody  AdminUserInfoCmd adminUserInfoCmd){
        // The update outcome is not read, so SUCCESS follows unless updateUserByPhone throws.
        adminUserInfoService.updateUserByPhone(adminUserInfoCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    /**
     * 修改用户头像
     */
    @UserLog("修改用户头像")
    @ApiOperation(value = "修改用户头像", notes = "无")
    @PostMapping(value = "/uploadImg")
    @PermissionSource(code = "userManage", name = "修改用户头像", permType = PermissionType.BUTTON)
    public ReturnVO uploadImg(@RequestPart("file") MultipartFile file) {

        // A missing file part reuses the ERROR_USER_NULL code that the other handlers return for a
        // missing request body.
        if (Objects.isNull(file)) {
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
        // The upload outcome is not read, so SUCCESS is returned unless the service throws.
        adminUserInfoService.uploadImg(file);
        return new ReturnVO<>(ReturnEnum.SUCCESS);

    }

}
