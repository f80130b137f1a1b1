/*
 * Spring service that runs a caller-built MyBatis-Plus QueryWrapper over user-role links through
 * the gateway, so the rows returned depend only on the conditions the caller put in the wrapper.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.UserRole;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserRoleQueryWappperCmdExe {
    @Resource
    private UserRoleGateway userRoleGateway;

    public List<UserRole> execute(QueryWrapper<UserRole> queryWrapper){
        return userRoleGateway.selectList(queryWrapper);
    }
}
