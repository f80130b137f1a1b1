/*
 * Passes the entity straight to UserGateway.updateUserById and returns the gateway's int result
 * unchanged, adding no checks of its own.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.melrevan.foton.admin.domain.gateway.UserGateway;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 更新用户 通过id
 */
 
@Service
public class UserUpdateByIdCmdExe {

    @Resource
    private UserGateway userGateway;

    public int execute(User entity) {
        return userGateway.updateUserById(entity);
    }

}
