/*
 * Returns the users that match a MyBatis-Plus LambdaQueryWrapper built by the caller, delegating
 * straight to the gateway. The package-private execute limits callers to this package.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserListCmdExe {

    @Resource
    private UserGateway userGateway;

    List<User>  execute(LambdaQueryWrapper<User> eq) {
        return userGateway.selectUserList(eq);
    }
}
