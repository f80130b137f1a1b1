/*
 * Resets a password after a verification-code check. execute first compares the submitted code
 * with the one stored in Redis under the prefix plus the phone or email. An input containing "@"
 * is then looked up in AdminUserInfo by mailbox; otherwise it must match Constant.PHONE_REG_EXP
 * and is looked up by phone. The linked User gets the confirm password, update time and update
 * user, and is written back. Input that is neither an address with "@" nor a valid phone returns
 * false without writing.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AdminUserInfoGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminUserInfoResettingPasswordCmdExe {
    private static String verificationCode = "foto-user-verification-code:";
    @Resource
    private AdminUserInfoGateway adminUserInfoGateway;
    @Resource
    private UserGateway userGateway;
    @Resource
    private RedisGateway redisGateway;

    public boolean execute(AdminUserInfoCmd userInfoCmd) {
        boolean flag = false;

        String msg = userInfoCmd.getPhoneOrEmail();
        // The code check runs before any lookup, so a wrong code, missing code or null address
        // returns false before any query.
        if (!isVerificationCodeValid(msg, userInfoCmd.getVerificationCode())) {
            return false;
        }
        // Any "@" sends the input to the mailbox lookup; no other email format check is made.
        if (msg.contains("@")) {
            QueryWrapper<AdminUserInfo> wrapper = new QueryWrapper<>();
            wrapper.eq("mailbox", msg);
            AdminUserInfo userInfo = adminUserInfoGateway.selectUserInfo(wrapper);
            String confirmPassword = userInfoCmd.getConfirmPassword();
            User user = userGateway.selectById(userInfo.getUserId());
            // The confirm-password value is stored as given, and updateUser records the account's
            // full name.
            user.setPassword(confirmPassword);
            user.setUpdateTime(new Date());
            user.setUpdateUser(userInfo.getFullname());
            flag = doUpdateUserPwd(user);
        } else {
            // The phone branch mirrors the mailbox branch; if the format does not match, flag
            // stays false.
            boolean isFormatCorrect = msg.matches(Constant.PHONE_REG_EXP);
            if (isFormatCorrect) {
                QueryWrapper<AdminUserInfo> wrapper = new QueryWrapper<>();
                wrapper.eq("phone", msg);
                AdminUserInfo userInfo = adminUserInfoGateway.selectUserInfo(wrapper);
                String confirmPassword = userInfoCmd.getConfirmPassword();
                User user = userGateway.selectById(userInfo.getUserId());
                user.setPassword(confirmPassword);
                user.setUpdateTime(new Date());
                user.setUpdateUser(userInfo.getFullname());
                flag = doUpdateUserPwd(user);
            }
        }
        return flag;
    }

    /**
     * Returns true only when the update reports at least one affected row.
     */
    public boolean doUpdateUserPwd(User user) {
        int i = userGateway.updateUserById(user);
        return i > 0;
    }

    /**
     * A null address or null code fails without a Redis read; otherwise the stored code must equal
     * the submitted one exactly.
     */
    private boolean isVerificationCodeValid(String msg, String submittedCode) {
        if (msg == null || submittedCode == null) {
            return false;
        }
        String code = redisGateway.getVerificationCode(verificationCode + msg);
        return code != null && code.equals(submittedCode);
    }


}
