/*
 * Links or unlinks an app and a package as one step of role permission editing, by inserting or
 * deleting a FunPackageApp row through the gateway, and returns the gateway's boolean result.
 */
package com.melrevan.foton.admin.commond.role;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.FunPackageAppGateway;
import com.melrevan.foton.admin.domain.system.FunPackageApp;
import com.melrevan.foton.admin.dto.RoleCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RoleUpdatePermissionModificationCmdExe {
    @Resource
    private FunPackageAppGateway appInfoGateway;

    public boolean execute(RoleCmd role) {
        // 状态为0时新增应用与套餐的关联，否则删除应用与套餐的关联
        if(role.getState()==0L){
            FunPackageApp app=new FunPackageApp();
            app.setPackageId(role.getPackageId());
            app.setAppId(role.getAppInfoId());
            return appInfoGateway.insertFunPackageApp(app);
        }else {
            // The delete condition matches both package_id and app_id, so only rows for this exact
            // package and app pair are removed; any state other than 0, such as 1 or 2, lands
            // here.
            QueryWrapper<FunPackageApp> nameQueryWrapper=new QueryWrapper<>();
            nameQueryWrapper.eq("package_id",role.getPackageId());
            nameQueryWrapper.eq("app_id",role.getAppInfoId());
            return appInfoGateway.delectFunPackageApp(nameQueryWrapper);
        }
    }
}
