/*
 * Changes a password without a code check. It finds the AdminUserInfo row whose fullname equals
 * the command's phoneOrEmail value, loads the linked User, sets the confirm password, update time
 * and update user, and saves it. It then records the user id in Redis under UPDATE_PASSWORD_REDIS
 * plus that id. A name with no matching row returns false and nothing is written.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AdminUserInfoGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminUserInfoUpdatePasswordCmdExe {
    /**
     * Key prefix for the per-user Redis entry written after a password change.
     */
    public static final String UPDATE_PASSWORD_REDIS = "foton:login:updatepassword:";

    @Resource
    private AdminUserInfoGateway adminUserInfoGateway;
    @Resource
    private UserGateway userGateway;
    @Resource
    private RedisGateway redisGateway;

    public boolean execute(AdminUserInfoCmd userInfoCmd) {
        boolean flag =false;
        String msg = userInfoCmd.getPhoneOrEmail();
        QueryWrapper<AdminUserInfo> wq = new QueryWrapper<>();
        wq.eq("fullname", msg);
        AdminUserInfo userInfo = adminUserInfoGateway.selectUserInfo(wq);
        if (userInfo == null) {
            return flag;
        }
        String confirmPassword = userInfoCmd.getConfirmPassword();
        User user = userGateway.selectById(userInfo.getUserId());
        user.setPassword(confirmPassword);
        user.setUpdateTime(new Date());
        user.setUpdateUser(userInfo.getFullname());
        flag = doUpdateUserPwd(user);
        // The Redis entry is written whether or not the update changed a row; user 42 gives the
        // key "foton:login:updatepassword:42".
        String redisKey =  UPDATE_PASSWORD_REDIS + user.getId();
        doSendRedisUserId(redisKey, user.getId());
        return flag;
    }


    /**
     * Returns true when at least one row was updated.
     */
    public boolean doUpdateUserPwd(User user) {
        int i = userGateway.updateUserById(user);
        return i > 0;
    }

    private void doSendRedisUserId(String redisKey, Long userId) {
        redisGateway.saveUserUpdateById(redisKey, userId);
    }
}
