/*
 * Validates a request for a one-time code and refuses registration codes for a phone that already
 * has an account. It then generates a code and stores it through RedisDao under a key built from
 * the code type and naCode plus phone. The checks run in a fixed order, so the first rule that
 * fails decides which error code the caller sees.
 */
package com.melrevan.foton.admin.commond.login;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.admin.utils.CodeUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.google.common.base.Objects;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginSendSmsCodeCmdExe {
    private static final Logger log = LoggerFactory.getLogger(LoginSendSmsCodeCmdExe.class);
    @Autowired
    CommonService commonService;
    @Autowired
    private RedisDao redisDao;
    @Autowired
    AdminUserGateway adminUserGateway;
    public void execute(LoginCmd loginCmd) {
        try {
            String phone = loginCmd.getPhone();
            String smsCodeType = loginCmd.getSmsCodeType();
            String naCode = loginCmd.getNaCode();
            if(StringUtils.isBlank(smsCodeType)) {
               throw new BaseBusinessException(CommonEnum.SMS_CODE_TYPE_IS_NULL.getCode(), CommonEnum.SMS_CODE_TYPE_IS_NULL.getMessage());
            }
            if(StringUtils.isBlank(phone)) {
                throw new BaseBusinessException(CommonEnum.PHONE_IS_NULL.getCode(), CommonEnum.PHONE_IS_NULL.getMessage());
            }
            // The pattern needs exactly 11 digits, a leading 1 and a second digit from 3 to 9:
            // 13812345678 passes, while 12812345678 and 1381234567 fail.
            if (!Pattern.compile("^1([3-9])\\d{9}$").matcher(phone).find()) {
                throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
            }
            // The account lookup matches phone and naCode together, so the same phone under
            // another naCode counts as a different account.
            AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getPhone,phone)
                    .eq(AdminUser::getNaCode,naCode));
            // Only the registration code type is blocked for a known phone; other types go ahead
            // whether or not an account exists.
            if(Objects.equal(SmsCodeTypeEnum.USER_REGIS_TYPE.getCodeType(),loginCmd.getSmsCodeType()) && !java.util.Objects.isNull(adminUser)) {
                throw new BaseBusinessException(CommonEnum.PHONE_IS_EXIST.getCode(), String.format(CommonEnum.PHONE_IS_EXIST.getMessage(),phone));
            }
            String smsCode = CodeUtils.generateCode();
            log.info("验证码已生成");
            // naCode is never checked, so a null value enters the key as the text "null"; the 300
            // passed last is the lifetime given to the stored code.
            redisDao.put(commonService.getSmsCodeKey(smsCodeType, naCode + phone), smsCode, 300L);
        }catch (BaseBusinessException exception){
            throw new BaseBusinessException(exception.getCode(),exception.getMessage());
        }catch (Exception exception) {
            log.error("发送验证码错误:{}",exception);
            throw new BaseBusinessException(CommonEnum.FAILED.getCode(), CommonEnum.FAILED.getMessage());
        }
    }
}
