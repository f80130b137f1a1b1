/*
 * Logs an admin user in by phone plus password (behind an image captcha) or by phone plus SMS
 * code, and fills a LoginCO with the user, a ticket, the tenant list and either full login info or
 * a plain token. execute calls loginHandle, which checks the input and branches on the login type
 * into loginByPassword or loginByPhone. Both branches end in isUpdatePassword, which issues a
 * reset ticket to users that have never logged in and otherwise stamps their last login time.
 * buildLogin then chooses a tenant and hands token building to CommonService.
 */
package com.melrevan.foton.admin.commond.login;

import cn.hutool.core.lang.UUID;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.admin.dto.clientobject.SimpleUserVO;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginCmdExe {

    private static final org.slf4j.Logger log = LoggerFactory.getLogger(LoginCmdExe.class);


    @Autowired
    CommonService commonService;

    @Autowired
    AdminUserGateway adminUserGateway;

    @Autowired
    TenantGateway tenantGateway;

    @Autowired
    AdminMemberGateway adminMemberGateway;

    @Autowired
    RedisDao redisDao;


    /**
     * 登录：校验用户，按租户数量生成 token 或登录信息
     */
    public LoginCO execute(LoginCmd cmd) {


        LoginCO loginCO = new LoginCO();

        // Business exceptions are rethrown with their own code and message, while any other
        // exception is logged and replaced by CommonEnum.FAILED, so callers only ever receive
        // BaseBusinessException from this method.
        try {

            AdminUser adminUser = loginHandle(cmd);
            buildLogin(loginCO, adminUser, cmd.getTenantUrl());

        } catch (BaseBusinessException e) {
            throw new BaseBusinessException(e.getCode(), e.getMessage());

        } catch (Exception e) {
            log.error("登录错误:{}", e);
            throw new BaseBusinessException(CommonEnum.FAILED.getCode(), CommonEnum.FAILED.getMessage());
        }
        return loginCO;
    }


    /**
     * 已校验的用户：用户信息、租户列表与 token（单租户或传了租户地址时生成登录信息）
     */
    public void buildLogin(LoginCO loginCO, AdminUser adminUser, String tenantUrl) {
        //用户信息动态赋值
        SimpleUserVO userVO = new SimpleUserVO();
        Long id = adminUser.getId();
        BeanUtils.copyProperties(adminUser, userVO);
        userVO.setUserId(id);
        userVO.setUsername(adminUser.getUserName());
        // The ticket is non-null only when isUpdatePassword generated one for a first login; for
        // returning users it stays null.
        loginCO.setTicket(adminUser.getTicket());
        //  获取用户租户信息
        List<Tenant> tennatList = commonService.getTenatInfo(id);

        //单租户则生成登录信息，若多租户且未传租户地址则只生成简化版 Token
        loginCO.setUser(userVO);

        // Full login info is built when the user has fewer than TENANT_SELECT_MIN_COUNT tenants or
        // a tenant URL was given. Otherwise only a token built with null tenant arguments is
        // returned, and the caller must pick a tenant from the list.
        if (tennatList.size() < Constant.TENANT_SELECT_MIN_COUNT || StringUtils.isNotBlank(tenantUrl)) {
            // 传了租户地址时登录该地址的租户，否则（或地址不在列表中）登录第一个租户
            Tenant tenant = tennatList.stream().filter(t -> Objects.equals(t.getUrl(), tenantUrl)).findFirst()
                    .orElse(tennatList.isEmpty() ? null : tennatList.get(0));
            // With an empty tenant list and no matching URL, tenant is null, so buildLoginInfo
            // receives a null member id.
            commonService.buildLoginInfo(loginCO, adminUser, tenant == null ? null : tenant.getMemberId());

        } else {
            loginCO.setToken(commonService.generateToken(null, null, adminUser));
        }
        // The tenant list is returned in both branches, so a client can always switch tenants.
        loginCO.setTenantList(tennatList);
        loginCO.setUserId(id);
    }

    /**
     * @param cmd
     */
    private AdminUser loginHandle(LoginCmd cmd) {

        //登录赋值
        Integer type = cmd.getType();
        String phone = cmd.getPhone();
        String password = cmd.getPassword();
        String naCode = cmd.getNaCode();
        String verificationCode = cmd.getInputCode();

        // Checks run in a fixed order: type, then blank phone, then phone format, then country
        // code. The first failure decides the error code.
        if (Objects.isNull(type)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_TYPE_IS_NULL.getCode(), CommonEnum.LOGIN_TYPE_IS_NULL.getMessage());

        }

        //参数校验，正则验证
        if (StringUtils.isBlank(phone)) {
            throw new BaseBusinessException(CommonEnum.PHONE_IS_NULL.getCode(), CommonEnum.PHONE_IS_NULL.getMessage());
        }

        String regex = Constant.PHONE_REG_EXP;
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(phone);
        // find() succeeds if any part of the phone matches PHONE_REG_EXP, so only anchors inside
        // that pattern force the whole number to match.
        if (!m.find()) {
            throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
        }
        if (StringUtils.isBlank(naCode)) {
            throw new BaseBusinessException(CommonEnum.NA_CODE_IS_NULL.getCode(), CommonEnum.NA_CODE_IS_NULL.getMessage());
        }

        //声明管理员基本信息
        AdminUser adminUser = new AdminUser();

        // Unboxing type here is safe because a null type was rejected above.
        switch (type) {

            // The captcha is checked before the user lookup, so a wrong captcha fails without
            // querying the user table.
            case 1:
                // 密码登录
                //校验图片验证码是否正确
                checkVerificationCode(cmd.getCaptchaKey(), verificationCode);

                //通过手机号查询管理员信息
                adminUser = commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getPhone, phone)
                        .eq(AdminUser::getNaCode, naCode));

                // （1）验证密码是否正确
                adminUser.setTicket(loginByPassword(password, adminUser));
                break;

            // The user lookup runs before the SMS code check. The code is checked under naCode
            // followed by phone, e.g. "86" and "1380000000" give "861380000000".
            case 2:
                // 验证码登录
                adminUser = commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getPhone, phone)
                        .eq(AdminUser::getNaCode, naCode));

                //校验手机验证码是否一致 验证短信验证码并获取验证码
                commonService.checkPhoneCode(naCode + phone, SmsCodeTypeEnum.VERIFY_CODE_LOGIN.getCodeType(), verificationCode);

                //检查是否首次登录。若：返回ticket，不可登录
                adminUser.setTicket(loginByPhone(verificationCode, adminUser));

                break;

            // Any type other than 1 or 2 is rejected with ERROR_POST_PARAM.
            default:
                // 其他登录类型不签发 token
                throw new BaseBusinessException(ReturnEnum.ERROR_POST_PARAM);
        }
        return adminUser;
    }


    /**
     * 验证码登录处理
     *
     * @param verificationCode
     * @param adminUser
     * @return
     */
    private String loginByPhone(String verificationCode, AdminUser adminUser) {
        //检查是否首次登录。若：返回ticket，不可登录
        return isUpdatePassword(adminUser);
    }

    /**
     * A blank key or code fails with LOGIN_PIC_VERIFY_CODE_IS_NULL before Redis is read. A
     * mismatch fails with LOGIN_PIC_VERIFY_CODE_IS_ERROR.
     */
    private void checkVerificationCode(String captchaKey, String verificationCode) {
        if (StringUtils.isBlank(captchaKey) || StringUtils.isBlank(verificationCode)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_PIC_VERIFY_CODE_IS_NULL.getCode(), CommonEnum.LOGIN_PIC_VERIFY_CODE_IS_NULL.getMessage());
        }
        //（2）校验图片验证码是否正确
        if (!verificationCaptcha(captchaKey, verificationCode)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_PIC_VERIFY_CODE_IS_ERROR.getCode(), CommonEnum.LOGIN_PIC_VERIFY_CODE_IS_ERROR.getMessage());
        }
    }

    /**
     * 密码登录处理
     *
     * @param password
     * @param adminUser
     * @return
     */
    private String loginByPassword(String password, AdminUser adminUser) {

        // The given password is compared with Objects.equals against the stored value exactly as
        // held on adminUser; no transformation is applied here.
        if (!Objects.equals(password, adminUser.getPassword())) {
            throw new BaseBusinessException(CommonEnum.PASSWORD_IS_ERROR.getCode(), CommonEnum.PASSWORD_IS_ERROR.getMessage());
        }
        //检查是否首次登录。若：返回ticket，不可登录
        return isUpdatePassword(adminUser);

    }

    /**
     * 验证图片验证码
     *
     * @param captchaKey
     * @param inputCode  验证码
     * @return
     */
    private boolean verificationCaptcha(String captchaKey, String inputCode) {
        String redisCode;
        try {
            //获取验证码
            String redisKey = "spatiotemporal:captcha:image:" + captchaKey;
            // The code is deleted right after it is read, so a captcha can be checked only once,
            // whether or not the input matches. A Redis failure becomes ReturnEnum.FAILED.
            redisCode = redisDao.getString(redisKey);
            //删除redis验证码
            redisDao.del(redisKey);
        } catch (Exception e) {
            log.error("verificationCaptcha 请求redis失败 error:", e);
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
        //验证验证码
        //验证码不区分大小写,统一变为小写
        if (inputCode.toLowerCase().equals(redisCode)) {
            return true;
        } else {
            log.info("verificationCaptcha false . param captchaKey:{} , input code:{} , redis code:{} ", captchaKey, inputCode, redisCode);
            return false;
        }

    }

    /**
     * 首次登陆处理
     *
     * @param adminUser
     * @return
     */
    private String isUpdatePassword(AdminUser adminUser) {

        //检查是否首次登录。若：返回ticket，不可登录
        String ticket = null;
        // A null last login time marks a first login. The ticket is a random UUID with its dashes
        // removed (32 hex characters), stored under a key built from naCode, phone and the ticket,
        // with 36000 as the expiry argument. The last login time is not set in this branch, so
        // later logins keep getting a ticket.
        if (Objects.isNull(adminUser.getLastLoginTime())) {

            ticket = UUID.randomUUID().toString().replace("-", "");
            //存入redis
            redisDao.put("foton:reset:password:" + adminUser.getNaCode() + adminUser.getPhone() + ":" + ticket, ticket, 36000L);
        } else {
            //否则更新用户最后登录时间
            adminUserGateway.updateUserInfo(new LambdaUpdateWrapper<AdminUser>()
                    .set(AdminUser::getLastLoginTime, new Date())
                    .eq(BaseEntity::getId, adminUser.getId()));
        }
        // Returning users get null, which buildLogin copies into the LoginCO ticket.
        return ticket;
    }

}
