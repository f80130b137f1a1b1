/*
 * Handles sign-in, sign-out and captcha requests, forwarding each to its own executor and
 * returning the result untouched, with no validation or state of its own.
 */
package com.melrevan.foton.admin.service.impl;

import com.melrevan.foton.admin.api.ILoginService;
import com.melrevan.foton.admin.commond.login.LoginCmdExe;
import com.melrevan.foton.admin.commond.login.LoginGetGraphicCmdExe;
import com.melrevan.foton.admin.commond.login.LoginLogoutCmdExe;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.dto.clientobject.CaptchaCO;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 登录、登出与图片验证码
 */
@Service
public class LoginServiceImpl implements ILoginService {

    @Resource
    private LoginCmdExe loginCmdExe;

    @Resource
    private LoginLogoutCmdExe loginLogoutCmdExe;

    @Resource
    private LoginGetGraphicCmdExe loginGetGraphicCmdExe;

    @Override
    public LoginCO login(LoginCmd loginCmd) {
        return loginCmdExe.execute(loginCmd);
    }

    /**
     * Logout returns nothing, so any failure can reach the caller only as an exception from the
     * executor.
     */
    @Override
    public void logout(LoginCmd loginCmd) {
        loginLogoutCmdExe.execute(loginCmd);
    }

    /**
     * Takes no input; each CaptchaCO comes entirely from the executor.
     */
    @Override
    public CaptchaCO getGraphic() {
        return loginGetGraphicCmdExe.execute();
    }
}
