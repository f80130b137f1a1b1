/*
 * Handles sign-in under /sso. login passes the body's LoginCmd to ILoginService and returns its
 * LoginCO, logout rebuilds a LoginCmd from the raw request, and getGraphic returns a captcha
 * object from the service. None of the handlers carries a @PermissionSource tag, and only login is
 * recorded with @UserLog.
 */
package com.melrevan.foton.admin;

import com.melrevan.foton.admin.api.ILoginService;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.dto.clientobject.CaptchaCO;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录
 *
 */
@RestController
@CrossOrigin
@RequestMapping("/sso")
@Api(tags = "系统登录处理")
public class LoginController {

    @Autowired
    private ILoginService loginService;

    @UserLog("系统登录")
    @ApiOperation(value = "系统登录", notes = "无")
    @PostMapping("/login")
    public ReturnVO<LoginCO> login(@RequestBody @ApiParam LoginCmd cmd) {
        return new ReturnVO<>((ReturnEnum.SUCCESS), loginService.login(cmd));
    }

    @GetMapping("/logout")
    @ApiOperation(value = "登出", notes = "退出登陆")
    public ReturnVO<Void> logout(HttpServletRequest request) {
        LoginCmd cmd = new LoginCmd();
        // The token comes from the X-Token header and the user name from the user query parameter.
        // Either is null when absent, yet logout is still attempted and reported as SUCCESS if it
        // does not throw.
        cmd.setToken(request.getHeader("X-Token"));
        cmd.setUsername(request.getParameter("user"));
        loginService.logout(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @GetMapping("/getGraphic")
    @ApiOperation(value = "获取图片验证码", notes = "获取图片验证码")
    public ReturnVO<CaptchaCO> getGraphic() {
        // The CaptchaCO built by the service is returned unchanged under SUCCESS; this controller
        // stores nothing about it.
        return new ReturnVO<>(ReturnEnum.SUCCESS, loginService.getGraphic());
    }
}
