/*
 * Applies a password reset by passing the User unchanged to UserGateway.updateUserById and
 * returning its int result; no hashing or validation happens here.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.melrevan.foton.admin.domain.gateway.UserGateway;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 重置密码
 */
 
@Service
public class UserUpdatePwdCmdExe {

    @Resource
    private UserGateway userGateway;

    public int execute(User user) {
        int updateFlag = userGateway.updateUserById(user);
        return updateFlag;
    }

}
