/*
 * Confirms a password-reset SMS code and hands back a ticket for the next step. The phone and area
 * code are checked in order: phone present, phone format, then area code present. CommonService
 * then looks up the admin user matching both, and checks the input code stored under area code
 * plus phone for the reset-password type. Only after both pass is a random ticket written to Redis
 * and returned.
 */
package com.melrevan.foton.admin.commond.user;

import cn.hutool.core.lang.UUID;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.ReserPasswprdCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 重置密码校验验证码接口
 */
@Service
public class UserResetPasswordVerifyCodeCmdExe {

     @Autowired
     CommonService commonService;
     @Autowired
     RedisDao redisDao;

     public String execute(ReserPasswprdCmd reserPasswprdCmd) {
          String phone = reserPasswprdCmd.getPhone();
          String naCode = reserPasswprdCmd.getNaCode();
          if(StringUtils.isBlank(phone)){
               throw new BaseBusinessException(CommonEnum.PHONE_IS_NULL.getCode(), CommonEnum.PHONE_IS_NULL.getMessage());
          }
          // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
          // 13812345678 passes, while 16812345678 and 1381234567 fail.
          Pattern pattern=Pattern.compile("^1([34578])\\d{9}$");
          Matcher matcher = pattern.matcher(phone);
          if(!matcher.find()){
               throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
          }
          if(StringUtils.isBlank(naCode)){
               throw new BaseBusinessException(CommonEnum.NA_CODE_IS_NULL.getCode(), CommonEnum.NA_CODE_IS_NULL.getMessage());
          }
          commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>()
                  .eq(AdminUser::getPhone, phone)
                  .eq(AdminUser::getNaCode, naCode)
          );

          //验证验证码是否正确
          commonService.checkPhoneCode(  naCode+phone , SmsCodeTypeEnum.RESET_PASSWORD_TYPE.getCodeType() ,reserPasswprdCmd.getInputCode() );

          //生成票据ticket，写入到redis中
          String ticket = UUID.randomUUID().toString().replace("-",""); // 生成票据
          // The key joins area code, phone and ticket, e.g. foton:reset:password:8613812345678:<32
          // hex chars>, and the expiry argument is 3600 * 10 = 36000.
          redisDao.put("foton:reset:password:" + naCode + phone + ":" + ticket, ticket, 3600 * 10);

          return ticket;
     }
}
