/*
 * Loads a user by id and fills its roles with the ids of its role links, written as strings. It
 * returns null when no user has that id, without querying the links.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.dto.UserCmd;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserGetUserCmdExe {

    @Autowired
    private UserGateway userGateway;

    @Autowired
    private UserRoleGateway userRoleGateway;

    public User execute(UserCmd userCmd) {
        long userId = userCmd.getUserId();
        User user = userGateway.selectById(userId);
        if (user == null) {
            return null;
        }

        //根据用户id 查询出用户角色信息list
        List<UserRole> urList = userRoleGateway.getUserRoleListByUserId(userId);

        List<String> roles = new ArrayList<>();

        //返回时重新设置下用户角色
        for (UserRole ur:urList) {
            // A role id of 7 becomes "7". An empty link list gives an empty roles list, not null.
            roles.add(String.valueOf(ur.getRoleId())) ;
        }
        // This replaces whatever roles the loaded user already carried.
        user.setRoles(roles);
        return user;
    }
}
