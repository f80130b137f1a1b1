/*
 * Generates a four-digit verification code and stores it in Redis for a known email or phone. An
 * input containing "@" is looked up in AdminUserInfo by mailbox; otherwise it must match
 * Constant.PHONE_REG_EXP and is looked up by phone. The code is saved under the shared prefix plus
 * the address only when a row is found. execute returns the generated code in every case except an
 * unknown phone, which returns a message string instead.
 */
package com.melrevan.foton.admin.commond.admin;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AdminUserInfoGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.system.AdminUserInfo;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;

import java.security.SecureRandom;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminUserInfoSendVerificationCodeCmdExe {
    private static String verificationCode = "foto-user-verification-code:";
    @Resource
    private AdminUserInfoGateway adminUserInfoGateway;
    @Resource
    private RedisGateway redisGateway;


    public String execute(AdminUserInfoCmd userInfoCmd) {
        SecureRandom random = new SecureRandom();
        // nextInt(9000) gives 0..8999, so adding 1000 gives 1000..9999 and the code always has
        // four digits; 0 becomes 1000 and 8999 becomes 9999.
        int randomNumber = random.nextInt(9000) + 1000;
        String code = String.valueOf(randomNumber);
        String msg = userInfoCmd.getPhoneOrEmail();
        if (msg.contains("@")) {
            QueryWrapper<AdminUserInfo> wrapper = new QueryWrapper<>();
            wrapper.eq("mailbox", msg);
            AdminUserInfo userInfo = adminUserInfoGateway.selectUserInfo(wrapper);
            // For an unknown mailbox nothing is saved, but the code is still returned.
            if (!Objects.isNull(userInfo)) {
                saveVerificationCode(msg, code);
            }
        } else {
            boolean isFormatCorrect = msg.matches(Constant.PHONE_REG_EXP);
            if (isFormatCorrect) {
                QueryWrapper<AdminUserInfo> wrapper = new QueryWrapper<>();
                wrapper.eq("phone", msg);
                AdminUserInfo userInfo = adminUserInfoGateway.selectUserInfo(wrapper);
                if (!Objects.isNull(userInfo)) {
                    saveVerificationCode(msg, code);
                } else {
                    // The message "手机号不存在" is returned in place of a code, and it has the same
                    // String type as a code.
                    return "手机号不存在";
                }
            }
        }
        return code;
    }

    /**
     * Package-private; the key is the prefix plus the raw address, the same key that the check and
     * reset executors read.
     */
    void saveVerificationCode(String msg, String code) {
        String redisKey = verificationCode + msg;
        redisGateway.saveVerificationCode(redisKey, code);
    }
}
