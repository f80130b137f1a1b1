/*
 * Checks a submitted verification code against the code stored in Redis for the given phone or
 * email. It returns true only on an exact string match; a missing stored code gives false.
 */
package com.melrevan.foton.admin.commond.admin;

import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminUserInfoModifyPwdVerificationCodeCmdExe {

    /**
     * Same prefix as the send and reset executors, so all three read or write the same Redis entry
     * for an address.
     */
    private static String verificationCode = "foto-user-verification-code:";

    @Resource
    private RedisGateway redisGateway;

    public boolean execute(AdminUserInfoCmd userInfoCmd) {

        String redisKey = verificationCode + userInfoCmd.getPhoneOrEmail();
        String code = redisGateway.getVerificationCode(redisKey);

        if (code != null && code.equals(userInfoCmd.getVerificationCode())) {
            return true;
        }
        return false;
    }
}
