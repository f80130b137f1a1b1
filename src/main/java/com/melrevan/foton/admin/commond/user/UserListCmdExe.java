/*
 * Returns the users that match a query wrapper built by the caller; all conditions and ordering
 * come from that wrapper, passed to the gateway unchanged.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserGateway;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 查询用户列表
 *
 */
@Service
public class UserListCmdExe {
    @Resource
    private UserGateway userGateway;

    public List<User> execute(LambdaQueryWrapper<User> eq) {
        return userGateway.selectUserList(eq);
    }
}
