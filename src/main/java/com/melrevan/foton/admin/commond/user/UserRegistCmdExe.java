/*
 * Registers a user by phone number, checking in order that a phone is present and well formed,
 * that an area code is present, that no admin user already has this phone and area code, and that
 * a password is present. Each failed check throws a BaseBusinessException with its CommonEnum
 * code. Only after all of them pass does CommonService check the SMS code and save the user.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.UserRegistCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户注册Exe
 *
 */
@Service
public class UserRegistCmdExe {

    @Autowired
    CommonService commonService;

    @Autowired
    AdminUserGateway adminUserGateway;

    @Autowired
    TenantGateway tenantGateway;

    @Autowired
    RedisDao redisDao;

    public void execute(UserRegistCmd cmd) {
        String phone = cmd.getPhone();
        String password = cmd.getPassword();
        String naCode = cmd.getNaCode();
        if (StringUtils.isBlank(phone)) {
            throw new BaseBusinessException(CommonEnum.PHONE_IS_NULL.getCode(), CommonEnum.PHONE_IS_NULL.getMessage());
        } else {
            //校验手机号码格式
            if (!(Pattern.compile("^1([34578])\\d{9}$").matcher(phone).find())) {
                throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
            }
        }
        //校验区号
        if (StringUtils.isBlank(naCode)) {
            throw new BaseBusinessException(CommonEnum.NA_CODE_IS_NULL.getCode(), CommonEnum.NA_CODE_IS_NULL.getMessage());
        }
        //校验phone是否被用
        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                .eq(AdminUser::getPhone, phone)
                .eq(AdminUser::getNaCode, naCode));
        // The lookup matches phone and area code together, so the same phone under a different
        // naCode counts as unused.
        if (!Objects.isNull(adminUser)) {
            throw new BaseBusinessException(CommonEnum.PHONE_IS_USED.getCode(), String.format(CommonEnum.PHONE_IS_USED.getMessage(), phone));
        }
        //校验密码是否为空
        if (StringUtils.isBlank(password)) {
            throw new BaseBusinessException(CommonEnum.PASSWORD_IS_NULL.getCode(), CommonEnum.PASSWORD_IS_NULL.getMessage());
        }
        // The SMS code is checked under the key naCode plus phone, for example "86" and
        // "13912345678" give "8613912345678". If this call throws, saveUserInfo is never reached.
        commonService.checkPhoneCode(naCode + phone, SmsCodeTypeEnum.USER_REGIS_TYPE.getCodeType(), cmd.getInputCode());
        commonService.saveUserInfo(naCode, phone, password, true, null);
    }

}
