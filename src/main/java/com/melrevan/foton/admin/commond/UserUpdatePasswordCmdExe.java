/*
 * Changes the password of the user named by the request's JWT. It reads the token from the X-Token
 * header, takes the userId claim, loads that user, checks the supplied old password against the
 * stored BCrypt hash, then stores a BCrypt hash of the new password. A missing claim, a wrong old
 * password or a failed update each raise BaseBusinessException; success returns a ReturnVO with
 * the success code.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.melrevan.foton.admin.enums.ResultEnum;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserUpdatePasswordCmdExe {
    @Resource
    private UserGateway userGateway;

    public ReturnVO<Boolean> execute(UserPasswordCmd userVo,HttpServletRequest request){
        BCryptPasswordEncoder pwdEncoder = new BCryptPasswordEncoder();
        // The target user comes from the token alone; only the old and new passwords are read from
        // UserPasswordCmd.
        String token = request.getHeader("X-Token");
        //解析出对应的用户信息
        Map<String, Object> claims = JwtTokenUtils.getClaims(token);
        if (Objects.isNull(claims.get("userId"))) {
            throw new BaseBusinessException(ResultEnum.TOKEN_ERROR3.getCode(), ResultEnum.TOKEN_ERROR3.getMessage());
        }
        User selectUser=new User();
        // The claim may be any object; its string form must parse as a long, so 42 or "42" both
        // give id 42.
        selectUser.setId(Long.valueOf(claims.get("userId").toString()));
        User user = userGateway.selectById(selectUser.getId());
        // matches re-hashes the plain old password with the salt held in the stored hash and
        // compares the results.
        if (!pwdEncoder.matches(userVo.getHistoryPassword(), (user.getPassword())) ) {
            throw new BaseBusinessException(ResultEnum.ERROR_POST_PARAM.getCode(), "原密码错误");
        }
        // encode draws a fresh salt, so the same new password gives a different hash on each call.
        user.setPassword(pwdEncoder.encode(userVo.getCurrentPassword()));
        int updateFlag = userGateway.updateUserById(user);
        if (updateFlag < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，更新用户信息失败。");
        }
        if (updateFlag > 0) {
            return new ReturnVO(ReturnEnum.SUCCESS.getCode(), ResultEnum.SUCCESS.getMessage());
        } else {
            return new ReturnVO(ReturnEnum.FAILED.getCode(), ResultEnum.ERROR_POST_METHOD.getMessage());
        }
    }
}
