/*
 * Spring service whose package-private execute writes the given User through the gateway's
 * update-by-id call and returns the updated row count.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserUpdateByIdCmdExe {
    @Resource
    private UserGateway userGateway;

    int execute( User user){
       return userGateway.updateUserById(user);
    }

}
