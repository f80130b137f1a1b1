/*
 * Sets a user's password to a BCrypt hash of the password given in the command, without asking for
 * the old one, and saves it through UserUpdatePwdCmdExe. A missing user or a blank password
 * returns a FAILED result instead of throwing.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserResetPasswordCmdExe {

    @Resource
    private UserGateway userGateway;
    @Resource
    private UserUpdatePwdCmdExe userUpdatePwdCmdExe;

    public ReturnVO<Boolean> execute(UserPasswordCmd uservo, HttpServletRequest request) {
        BCryptPasswordEncoder pwdEncoder = new BCryptPasswordEncoder();
        uservo.getCurrentPassword();
        User user = userGateway.selectById(uservo.getUserId());
        if (user == null) {
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "此用户不存在,清刷新界面。");
        }
        String currentPassword = uservo.getCurrentPassword();
        // isBlank rejects null, an empty string and whitespace-only input such as "  ".
        if (StringUtils.isBlank(currentPassword)) {
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "重置密码失败");
        }
        // Each encode uses a fresh random salt, so the same password gives a different hash each
        // time. Stored hashes must therefore be checked with matches, not compared for equality.
        user.setPassword(pwdEncoder.encode(currentPassword));
        int updateFlag = userUpdatePwdCmdExe.execute(user);
        // Success is reported only when the update reports at least one row.
        if (updateFlag > 0) {
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        } else {
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "重置密码失败");
        }
    }
}
