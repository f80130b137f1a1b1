/*
 * Serves user administration under /user: paged listing, single lookup, create, update, password
 * change and reset, delete, avatar upload, and reading and saving the extended UserInfo record.
 * Account operations go to IUserService, while the upload and extended-profile operations go to
 * IUserInfoService. The list, lookup, profile and save endpoints wrap results in a SUCCESS
 * ReturnVO. The add, update, password and delete endpoints return the service's own
 * ReturnVO<Boolean> unchanged. upload and synTenant carry no PermissionSource, and synTenant also
 * has no UserLog.
 */
package com.melrevan.foton.admin;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.melrevan.foton.admin.api.IUserInfoService;
import com.melrevan.foton.admin.api.IUserService;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.dto.UserCmd;
import com.melrevan.foton.admin.dto.UserInfoCmd;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@CrossOrigin
@RequestMapping("/user")
@Api(tags = "系统用户管理")
public class UserController{
    /**
     * Two injected services. userService handles accounts and userInfoService handles the extended
     * profile and file upload.
     */
    @Autowired
    private IUserService userService;

    @Autowired
    private IUserInfoService userInfoService;

    @UserLog(value = "用户列表")
    @ApiOperation(value = "用户列表", notes = "无")
    @PostMapping("/page")
    @PermissionSource(code = "userManage",name = "用户查询",permType = PermissionType.MENU)
    public ReturnVO<IPage<UserCmd>> page(@RequestBody @ApiParam UserCmd userVO) {
        // UserCmd serves both as the filter body and as the element type of the returned page.
        return new ReturnVO<> (ReturnEnum.SUCCESS, userService.page(userVO));
    }

    /**
     * This method overloads the Java name page, but it is mapped to /getUser. Spring routes by
     * path, so the shared name matters only to Java overloading.
     */
    @UserLog(value = "得到用户信息")
    @ApiOperation(value = "得到用户信息", notes = "无")
    @PostMapping("/getUser")
    @PermissionSource(code = "userManage",name = "用户查询",permType = PermissionType.BUTTON)
    public ReturnVO<User> page(@RequestParam (value = "userId")@ApiParam Long userId) {
        UserCmd userCmd = new UserCmd();
        // This sets userId, whereas delete below fills the id field of the same command type.
        userCmd.setUserId(userId);
        return new ReturnVO<> (ReturnEnum.SUCCESS, userService.getUser(userCmd));
    }

    @UserLog(value = "新增用户")
    @ApiOperation(value = "新增用户", notes = "无")
    @PostMapping("/add")
    @PermissionSource(code = "userManage",name = "新增用户",permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> add(@RequestBody @ApiParam  User user) {
        // The User body is not validated here. Success or failure, and the Boolean data, come
        // entirely from addUser.
        return userService.addUser(user);
    }

    @UserLog(value = "更新用户")
    @ApiOperation(value = "更新用户", notes = "无")
    @PostMapping("/update")
    @PermissionSource(code = "userManage",name = "编辑用户",permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> update(@RequestBody @ApiParam  User user ) {
        return userService.updateUser(user);
    }

    @UserLog(value = "修改密码")
    @ApiOperation(value = "修改密码", notes = "无")
    @PostMapping("/updatePassword")
    @PermissionSource(code = "userManage",name = "编辑用户",permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> updatePassword(@RequestBody @ApiParam UserPasswordCmd user, HttpServletRequest request) {
        // The servlet request is forwarded as is, together with the password body, and the service
        // decides what it reads from it.
        return userService.updatePassword(user,request);
    }

    @UserLog(value = "重置密码")
    @ApiOperation(value = "重置密码", notes = "无")
    @PostMapping("/resetPassword")
    @PermissionSource(code = "userManage",name = "编辑用户",permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> resetPassword(@RequestBody @ApiParam UserPasswordCmd user, HttpServletRequest request) {
        // Reset uses the same body type and the same edit permission name as updatePassword, but
        // calls a separate service method.
        return userService.resetPassword(user,request);
    }

    @UserLog(value = "删除用户")
    @ApiOperation(value = "删除用户", notes = "无")
    @PostMapping("/delete")
    @PermissionSource(code = "userManage",name = "删除用户",permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> delete(@RequestParam ("userId") @ApiParam Long userId) {
        UserCmd user = new UserCmd();
        // The userId request parameter goes into id, not userId, before deleteUser runs.
        user.setId(userId);
        return userService.deleteUser(user);
    }

    @UserLog(value = "上传用户头像")
    @ApiOperation(value = "上传用户头像", notes = "无")
    @PostMapping("/upload")
    public ReturnVO<?> upload(@RequestPart ("file") MultipartFile file) {
      String uploadPath = userInfoService.upload(file);
      // MyBatis-Plus StringUtils.isNotEmpty treats both null and "" as empty. A returned path such
      // as "a/b.png" is sent back as SUCCESS data, while null or "" gives FAILED with a message.
      if (StringUtils.isNotEmpty(uploadPath)) {
          return new ReturnVO<> (ReturnEnum.SUCCESS, uploadPath);
      } else {
          return new ReturnVO<> (ReturnEnum.FAILED.getCode(), "上传用户头像失败");
      }
    }

    @UserLog(value = "获取用户扩展信息")
    @ApiOperation(value = "获取用户扩展信息", notes = "无")
    @PostMapping("/getUserInfo")
    @PermissionSource(code = "userManage",name = "用户查询",permType = PermissionType.BUTTON)
    public ReturnVO<UserInfo> getUserInfo(@RequestParam @ApiParam Long userId) {
      UserInfoCmd userInfoCmd = new UserInfoCmd();
      userInfoCmd.setUserId(userId);
      return new ReturnVO<> (ReturnEnum.SUCCESS, userInfoService.getUserInfo(userInfoCmd));
    }

    @UserLog(value = "保存用户扩展信息")
    @ApiOperation(value = "保存用户扩展信息", notes = "无")
    @PostMapping("/saveExtUser")
    @PermissionSource(code = "userManage",name = "编辑用户",permType = PermissionType.BUTTON)
    public ReturnVO<Void> saveExtUser(@RequestBody @ApiParam UserInfo userInfo) {
      UserInfoCmd userInfoCmd = new UserInfoCmd();
      // The UserInfo body is copied into a command by matching property names, so the id that the
      // branch below checks comes from the body.
      BeanUtils.copyProperties(userInfo, userInfoCmd);
      // The presence of an id chooses the write. Id 5 calls updateUserInfo, while a null id calls
      // inset to create the record. Both paths return SUCCESS.
      if(userInfoCmd.getId() != null){
        userInfoService.updateUserInfo(userInfoCmd);
      } else{
        userInfoService.inset(userInfoCmd);
      }
      return new ReturnVO<>(ReturnEnum.SUCCESS);

  }

    @ApiOperation(value = "同步租户", notes = "无")
    @GetMapping("/synTenant")
    public ReturnVO synTenant() {
        userService.synTenant();
        return new ReturnVO<>();
    }

}
