/*
 * Replaces the current user's phone number after checking a token issued by
 * UserUpdatePhoneCheckCmdExe. The token's Redis value must equal the current user's id as text,
 * and the new phone plus area code must be unused. For type 1, the new phone is also validated and
 * its SMS code checked. Only then is the user's AdminUser row given the new phone and area code,
 * while AdminMember rows with that user id get only the phone. The token is deleted last, so a
 * failure at any earlier step leaves it usable until it expires.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.UserUpdatePhoneCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 忘记密码/绑定手机/邮箱修改为新手机
 */
@Service
public class UserUpdatePhoneCmdExe {

    @Autowired
    CommonService commonService;
    @Autowired
    AdminUserGateway adminUserGateway;
    @Autowired
    AdminMemberGateway adminMemberGateway;
    @Autowired
    RedisDao redisDao;

    public void execute(UserUpdatePhoneCmd userUpdatePhoneCmd) {
        //取出id，phone，navcod，type,userupdatephone
        User currentUser = commonService.getCurrentUser();
        Integer type = userUpdatePhoneCmd.getType();
        String newPhone = userUpdatePhoneCmd.getNewPhone();
        String naCode = userUpdatePhoneCmd.getNaCode();
        //校验校验码：须为当前用户验证所得
        boolean b = String.valueOf(currentUser.getId()).equals(redisDao.getString(userUpdatePhoneCmd.getCode()));
        // Example: a token issued for user 42 stores 42, and for current user 42 String.valueOf
        // gives "42", so the match passes; any other stored value raises CODE_DONT.
        if( !b ){
            throw new BaseBusinessException(CommonEnum.CODE_DONT.getCode(), CommonEnum.CODE_DONT.getMessage());
        }
        //校验手机号是否已被使用
        Long count = adminUserGateway.selectCountByWrapper(Wrappers.<AdminUser>lambdaQuery()
                .eq(AdminUser::getPhone, newPhone)
                .eq(AdminUser::getNaCode, naCode)
        );
        // count covers existing AdminUser rows with the same phone and area code. Any match,
        // including the user's own current number, raises PHONE_REPEAT.
        if(count > 0){
            throw new BaseBusinessException(CommonEnum.PHONE_REPEAT.getCode(), CommonEnum.PHONE_REPEAT.getMessage());
        }
        // Only type 1 re-verifies here, using the SMS code for the new number's area code plus
        // phone; other types rely on the token alone.
        if( type == 1 ){
            String verificationCode = userUpdatePhoneCmd.getVerificationCode();
            String phone = userUpdatePhoneCmd.getNewPhone();
            if (StringUtils.isBlank(phone)) {
                throw new BaseBusinessException(CommonEnum.PHONE_IS_NULL.getCode(), CommonEnum.PHONE_IS_NULL.getMessage());
            }
            // This format check runs after the uniqueness query, so a malformed number is first
            // counted and only then rejected.
            Pattern pattern = Pattern.compile("^1([34578])\\d{9}$");
            Matcher matcher = pattern.matcher(phone);
            if (!matcher.find()) {
                throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
            }
            if (StringUtils.isBlank(userUpdatePhoneCmd.getNaCode())) {
                throw new BaseBusinessException(CommonEnum.NA_CODE_IS_NULL.getCode(), CommonEnum.NA_CODE_IS_NULL.getMessage());
            }
            //验证验证码
            commonService.checkPhoneCode(userUpdatePhoneCmd.getNaCode() + phone,  SmsCodeTypeEnum.UPDATE_PASSWORD_BY_PHONE.getCodeType() , verificationCode );
        }
        //更新手机号
        updatePhoneByPhone(userUpdatePhoneCmd.getNaCode(), userUpdatePhoneCmd.getPhone()  ,newPhone , currentUser.getId() );
        //校验码用后即失效
        redisDao.del(userUpdatePhoneCmd.getCode());

    }

    /**
     * 更新手机号
     */
    private void updatePhoneByPhone(String naCode, String phone, String newPhone  , Long userId) {
        //更新手机号
        adminUserGateway.updateUserInfo( new LambdaUpdateWrapper<AdminUser>()
                .set(AdminUser::getPhone , newPhone)
                .set(AdminUser::getNaCode , naCode)
                .eq(BaseEntity::getId , userId)
        );
        //更新认证服务手机
        adminMemberGateway.updatetByLambdaWrapp(new LambdaUpdateWrapper<AdminMember>()
                .set(AdminMember::getPhone , newPhone)
                .eq(AdminMember::getUserId , userId)
        );
    }
}
