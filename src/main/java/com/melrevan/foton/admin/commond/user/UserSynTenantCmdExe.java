/*
 * Copies every enabled user into tenant records, one TenantInfo per user carrying the username as
 * tenant name and the user id, all written in a single batch insert.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantInfoGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.TenantInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 同步所有enabled为true用户的租户信息
 */
@Service
public class UserSynTenantCmdExe {

    @Resource
    private UserGateway userGateway;

    @Resource
    private TenantInfoGateway tenantInfoGateway;

    public void execute() {
        //1、查询enabled为true的用户信息
        LambdaQueryWrapper<User> queryWrapper = new LambdaQueryWrapper<User>()
                .eq(User::isEnabled,true);
        List<User> users=userGateway.selectUserList(queryWrapper);
        //2、同步到租户表中
        List<TenantInfo> tenantInfos =new ArrayList<>();
        // When no user is enabled the loop adds nothing and an empty list goes to insetBath, and
        // the list otherwise keeps the query's order.
        for (User user:users) {
            TenantInfo tenantInfo = new TenantInfo();
            tenantInfo.setTenantName(user.getUsername());
            tenantInfo.setUserId(user.getId());
            tenantInfos.add(tenantInfo);
        }
        // Nothing here checks whether a user already has a tenant row, so what repeated runs
        // produce rests on insetBath and the table.
        tenantInfoGateway.insetBath(tenantInfos);
    }
}
