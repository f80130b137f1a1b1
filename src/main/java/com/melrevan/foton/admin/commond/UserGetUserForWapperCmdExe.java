/*
 * Returns the user that the gateway finds for the query wrapper carried in the command, with no
 * checks or changes of its own.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.dto.UserCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserDao;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserGetUserForWapperCmdExe {

    @Resource
    private UserDao userDao;
    @Resource
    private UserGateway userGateway;
    public User execute(UserCmd userCmd) {
        return userGateway.selectUser(userCmd.getQueryWrapper());
    }
}
