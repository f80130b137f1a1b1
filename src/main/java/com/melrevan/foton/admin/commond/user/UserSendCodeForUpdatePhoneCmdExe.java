/*
 * Emails a fresh verification code to the current user's mailbox and caches it. The current user's
 * id finds the AdminUser record, and the code goes to that record's mailbox. The code is then
 * stored under a key built from the mail-box code type and the address. UserUpdatePhoneCheckCmdExe
 * passes that same pair to checkEmailCode.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.UserUpdatePhoneCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.admin.utils.CodeUtils;
import com.melrevan.foton.admin.utils.SendEmailExample;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 *向当前用户邮箱发送验证码
 */
@Service
public class UserSendCodeForUpdatePhoneCmdExe {

    @Autowired
    CommonService commonService;
    @Autowired
    RedisDao redisDao;

    /**
     * The mail settings are injected from appservice.email.* properties, and filtertime falls back
     * to "0" when its property is absent.
     */
    @Value("${appservice.email.jsemail}")
    private String jsemail;         //邮箱的服务器
    @Value("${appservice.email.addressorEmail}")
    private String addressorEmail;
    @Value("${appservice.email.authorizationCode}")
    private String authorizationCode;
    @Value("${filtertime:0}")
    private String filtertime;      //过滤时间

    public void execute(UserUpdatePhoneCmd userUpdatePhoneCmd) {
          //当前登录人
        User currentUser = commonService.getCurrentUser();
        //根据用户信息查询邮箱信息
        AdminUser adminUser =commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>()
                .eq(BaseEntity::getId,currentUser.getId()));
        // The code is sent before it is cached, so if sending throws, nothing is stored and any
        // code already cached under that key stays.
        String mailBox = adminUser.getMailBox();
        //生成验证码
        String code = CodeUtils.generateCode();
        //发送验证码
        SendEmailExample.sendEmailCode(mailBox, code);
        //邮箱验证码缓存key
        String emailCodeKey = commonService.getEmailCodeKey(SmsCodeTypeEnum.UPDATE_PASSWORD_BY_MAIL_BOX.getCodeType(), mailBox);
        //存储到缓存 30分钟
        redisDao.put(emailCodeKey, code, 60 * 30);

    }

}
