/*
 * Loads a user by primary key: only the id of the passed User is read, and the gateway's result is
 * returned as-is.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.melrevan.foton.admin.domain.gateway.UserGateway;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 查询用户信息,根据id
 */
 
@Service
public class UserSelectByIdCmdExe {

    @Resource
    private UserGateway userGateway;

   //查询条件id
    public User execute(User user) {
        User userInfo = userGateway.selectById(user.getId());
        return userInfo;
    }
}
