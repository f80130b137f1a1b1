/*
 * Ends a login session by deleting the entry stored under "spatiotemporal:username:" plus the
 * username through RedisDao. The caller may identify the session either by token, whose parsed
 * result gives the username, or by username alone. When both are present, the token is used.
 */
package com.melrevan.foton.admin.commond.login;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.LoginEnum;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginLogoutCmdExe {

    @Autowired
    private RedisDao redisDao;

    public void execute(LoginCmd loginCmd) {
        String token = loginCmd.getToken();
        String username = loginCmd.getUsername();
        try {
            // With a token, the key is deleted without first checking that it exists, unlike in
            // the username branch below.
            if (token != null) {
                username = JwtTokenUtils.parseToken(token);
                redisDao.del(new String[]{"spatiotemporal:username:" + username});
            } else {
                if (StringUtils.isNotBlank(username)) {
                    Object tokenStr = redisDao.get("spatiotemporal:username:" + username);
                    // A missing entry for this username is reported as LOGIN_802 rather than
                    // treated as a successful logout.
                    if (tokenStr == null) {
                        throw new BaseBusinessException(LoginEnum.LOGIN_802.getCode(),LoginEnum.LOGIN_802.getMessage());
                    }
                    redisDao.del(new String[]{"spatiotemporal:username:" + username});
                } else {
                    throw new BaseBusinessException(ReturnEnum.FAILED);
                }
            }
        } catch (BaseBusinessException e) {
            throw e;
        } catch (Exception e) {
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
    }
}
