/*
 * Builds a UserInfo from a UserInfoCmd and inserts it through the gateway.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserInfoGateway;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.dto.UserInfoCmd;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class UserInfoInsertCmdExe {
    @Resource
    private UserInfoGateway userInfoGateway;

    public void execute(UserInfoCmd userInfoCmd) {
        UserInfo userInfo = new UserInfo();
        // copyProperties copies each readable property onto a same-named writable one. UserInfo
        // properties with no match keep their default values when inserted.
        BeanUtils.copyProperties(userInfoCmd,userInfo);
        userInfoGateway.insert(userInfo);
    }
}
