package com.melrevan.foton.admin.api;

import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.dto.clientobject.CaptchaCO;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;

/**
 * 权限管理（登录登出）接口
 **/
public interface ILoginService {

    /**
     * 登录
     * @param loginCmd
     * @return
     */
    LoginCO login(LoginCmd loginCmd);

    /**
     * 登出
     * @param loginCmd
     */
    void logout(LoginCmd loginCmd);

    /**
     * 获取验证码
     * @return
     */
    CaptchaCO getGraphic();
}
