/*
 * Logs a user out by deleting the Redis entry keyed by username. A supplied token takes
 * precedence: the username is parsed from it, and the entry is deleted without checking that it
 * exists. Without a token, a non-blank username is required and its entry must exist, otherwise
 * LOGOUT_802 is thrown. A blank username with no token fails with FAILED.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.enums.ResultEnum;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description :注销
 */
@Service
public class LoginLogoutCmdExe {

    @Autowired
    private RedisDao redisDao;

    public void execute(LoginCmd cmd) {
        String token = cmd.getToken();
        String username = cmd.getUsername();
        if (token != null) {
            // Any username passed in the command is replaced by the one parsed from the token.
            username = JwtTokenUtils.parseToken(token);
            redisDao.del("spatiotemporal:username:" + username);
        } else {
            if (StringUtils.isNotBlank(username)) {
                Object tokenStr = redisDao.get("spatiotemporal:username:" + username);
                if (tokenStr == null) {
                    throw new BaseBusinessException(ResultEnum.LOGOUT_802.getCode(), ResultEnum.LOGOUT_802.getMessage());
                }
                redisDao.del("spatiotemporal:username:" + username);
            } else {
                throw new BaseBusinessException(ReturnEnum.FAILED);
            }
        }
    }
}
