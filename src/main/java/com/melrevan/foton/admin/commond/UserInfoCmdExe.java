/*
 * Fetches one UserInfo record by the user id carried in a UserInfoCmd and returns whatever the
 * gateway returns for that id.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserInfoGateway;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.dto.UserInfoCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserInfoCmdExe {
    @Resource
    private UserInfoGateway userInfoGateway;

    public UserInfo execute(UserInfoCmd userInfoCmd) {
       return  userInfoGateway.selectUserInfoById(userInfoCmd.getUserId());
    }
}
