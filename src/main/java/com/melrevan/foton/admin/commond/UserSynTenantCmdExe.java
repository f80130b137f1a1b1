/*
 * Builds one tenant record per enabled user and saves them in a single batch. It queries users
 * whose enabled flag is true, copies each username into the tenant name and each user id into the
 * tenant's user id, and hands the whole list to the tenant gateway. execute takes no input and
 * returns nothing.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.TenantInfoGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.TenantInfo;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserSynTenantCmdExe {
    @Resource
    private UserGateway userGateway;

    @Resource
    private TenantInfoGateway tenantInfoGateway;

    public void execute(){
        LambdaQueryWrapper<User> wrapper = new LambdaQueryWrapper<>();
        // The method reference lets MyBatis-Plus resolve the column from the getter; disabled
        // users get no tenant record.
        wrapper.eq(User::isEnabled,true);
        List<User> users = userGateway.selectUserList(wrapper);
        List<TenantInfo> tenantInfos = new ArrayList<>();
        for(User user:users){
            TenantInfo tenantInfo = new TenantInfo();
            tenantInfo.setTenantName(user.getUsername());
            tenantInfo.setUserId(user.getId());
            tenantInfos.add(tenantInfo);
        }
        // Called even when no user is enabled, in which case the list passed is empty.
        tenantInfoGateway.insetBath(tenantInfos);
    }
}
