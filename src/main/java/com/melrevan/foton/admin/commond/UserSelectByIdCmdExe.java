/*
 * Spring service that loads a user by the id of the given User and returns the gateway's result;
 * no other field of the argument is read.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserSelectByIdCmdExe {
    @Resource
    private UserGateway userGateway;

    public User execute(User user){
        return userGateway.selectById(user.getId());
    }
}
