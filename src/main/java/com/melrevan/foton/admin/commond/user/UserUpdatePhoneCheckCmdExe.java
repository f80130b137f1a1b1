/*
 * Proves the caller may change account details and issues a one-time token for the follow-up
 * update. execute dispatches on the command's type to one of three checks: phone SMS code, mailbox
 * email code, or old password. On success, each check writes a 32-character random key to Redis
 * whose value is a user id, and returns that key inside a ReturnVO. UserUpdatePhoneCmdExe later
 * accepts the key only if its stored value equals the current user's id, then deletes it.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.UserUpdatePhoneCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 忘记密码/绑定手机/邮箱修改为新手机 ——>验证账号的有效性
 */
@Service
public class UserUpdatePhoneCheckCmdExe {

    @Autowired
    CommonService commonService;
    @Autowired
    RedisDao redisDao;
    @Autowired
    AdminUserGateway adminUserGateway;

    public ReturnVO execute(UserUpdatePhoneCmd userUpdatePhoneCmd) {

        Integer type = userUpdatePhoneCmd.getType();
        String code =null;
        // Type 1 checks a phone code, 2 an email code and 3 the old password. Any other value
        // raises PHONE_TYPE_EXIT, and a null type throws NullPointerException when the switch
        // unboxes it.
        switch (type) {
            case 1:
                code = phoneHandle(userUpdatePhoneCmd);
                break;
            case 2:
                code = mailBoxHandle(userUpdatePhoneCmd);
                break;
            case 3:
                code = passwordHandle(userUpdatePhoneCmd);
                break;
            default:
                throw new BaseBusinessException(CommonEnum.PHONE_TYPE_EXIT.getCode(), CommonEnum.PHONE_TYPE_EXIT.getMessage());
        }
        return new ReturnVO(code);
    }

    private String phoneHandle(UserUpdatePhoneCmd userUpdatePhoneCmd) {
        String phone = userUpdatePhoneCmd.getPhone();
        String naCode = userUpdatePhoneCmd.getNaCode();
        String verificationCode = userUpdatePhoneCmd.getVerificationCode();
        if (StringUtils.isBlank(phone)) {
            throw new BaseBusinessException(CommonEnum.PHONE_IS_NULL.getCode(), CommonEnum.PHONE_IS_NULL.getMessage());
        }
        // Same 11-digit rule as the other commands: 1, then 3, 4, 5, 7 or 8, then nine digits.
        Pattern pattern = Pattern.compile("^1([34578])\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.find()) {
            throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
        }
        if (StringUtils.isBlank(naCode)) {
            throw new BaseBusinessException(CommonEnum.NA_CODE_IS_NULL.getCode(), CommonEnum.NA_CODE_IS_NULL.getMessage());
        }
        //验证验证码
        commonService.checkPhoneCode(userUpdatePhoneCmd.getNaCode() + phone, SmsCodeTypeEnum.UPDATE_PASSWORD_BY_PHONE.getCodeType() , verificationCode );
        //验证成功，生成key（绑定该手机号的用户）  用于验证码修改密码
        AdminUser adminUser = commonService.getAdminUser(Wrappers.<AdminUser>lambdaQuery().eq(AdminUser::getPhone, phone).eq(AdminUser::getNaCode, naCode));
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // The uuid itself is the key, with no prefix, and the expiry argument is 5 * 3600 = 18000.
        redisDao.put( uuid , adminUser.getId(), 5 * 3600 );
        return uuid;
    }

    private String mailBoxHandle(UserUpdatePhoneCmd userUpdatePhoneCmd) {
        //获取当前用户邮箱信息
        User currentUser = commonService.getCurrentUser();
        Long userId = currentUser.getId();
        // The mailbox comes from the stored record, so it must match the address
        // UserSendCodeForUpdatePhoneCmdExe mailed the code to under the same mail-box type.
        AdminUser adminUser = adminUserGateway.selectUserInfo(Wrappers.<AdminUser>lambdaQuery().eq(BaseEntity::getId, userId));
        String verificationCode = userUpdatePhoneCmd.getVerificationCode();
        //验证邮箱验证码是否有效
        commonService.checkEmailCode( adminUser.getMailBox() , SmsCodeTypeEnum.UPDATE_PASSWORD_BY_MAIL_BOX.getCodeType() , verificationCode );
        //验证成功，生成key（绑定当前用户）  用于验证码修改密码
        String uuid = UUID.randomUUID().toString().replace("-", "");
        redisDao.put( uuid , userId, 5 * 3600 );
        return uuid;
    }

    private String passwordHandle(UserUpdatePhoneCmd userUpdatePhoneCmd) {
        //获取当前用户信息
        User currentUser = commonService.getCurrentUser();
        AdminUser adminUser = adminUserGateway.selectUserInfo(Wrappers.<AdminUser>lambdaQuery().eq(BaseEntity::getId, currentUser.getId()));
        //验证旧密码
        if(!userUpdatePhoneCmd.getPassword().equals( adminUser.getPassword() )){
            throw new BaseBusinessException(CommonEnum.OLD_PASSWORD_IS_ERROR.getCode(), CommonEnum.OLD_PASSWORD_IS_ERROR.getMessage());
        }
        //验证成功，生成key（绑定当前用户）  用于验证码修改密码
        String uuid = UUID.randomUUID().toString().replace("-", "");
        redisDao.put( uuid , currentUser.getId(), 5 * 3600 );
        return uuid;
    }
}
