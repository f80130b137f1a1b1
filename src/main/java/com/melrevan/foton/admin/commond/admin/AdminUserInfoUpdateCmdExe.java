/*
 * Updates a user-info record from a UserInfoCmd. Same-named properties are copied onto a new
 * AdminUserInfo, the update time is set to now and the update user to an empty string, and the
 * gateway's boolean result is returned.
 */
package com.melrevan.foton.admin.commond.admin;

import com.melrevan.foton.admin.domain.gateway.AdminUserInfoGateway;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.dto.UserInfoCmd;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AdminUserInfoUpdateCmdExe {

    @Resource
    private AdminUserInfoGateway adminUserInfoGateway;

    public boolean execute(UserInfoCmd userInfoCmd) {
        AdminUserInfo userInfo = new AdminUserInfo();
        // Properties with no same-named counterpart in UserInfoCmd keep their default values on
        // the new object.
        BeanUtils.copyProperties(userInfoCmd, userInfo);
        userInfo.setUpdateTime(new Date());
        userInfo.setUpdateUser("");
        return adminUserInfoGateway.updateUserInfo(userInfo);
    }

}
