/*
 * Fetches a single User matching whatever LambdaQueryWrapper the caller put on the UserCmd. The
 * wrapper goes unchanged to UserGateway.selectUser, with no conditions added or checked here.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.dto.UserCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 0.获取用户信息
*/
@Service
public class UserGetUserForWapperCmdExe {
    @Resource
    private UserGateway userGateway;

    public User execute(UserCmd userCmd) {
        LambdaQueryWrapper<User> queryWrapper = userCmd.getQueryWrapper();
        return userGateway.selectUser(queryWrapper);
    }
}
