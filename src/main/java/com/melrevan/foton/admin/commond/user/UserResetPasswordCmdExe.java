/*
 * Resets an admin user's password using a phone number, an area code and a one-time ticket.
 * execute loads the AdminUser by phone and naCode and rejects a new password equal to the stored
 * one. It then requires a non-blank naCode, ticket and password. Last, a Redis key built from
 * naCode, phone and ticket must already exist before the password and lastLoginTime are written
 * and the key is deleted.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.google.common.base.Objects;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户重置密码
 *
 */
@Service
public class UserResetPasswordCmdExe {

    @Autowired
    AdminUserGateway adminUserGateway;

    @Resource
    private CommonService commonService;

    @Autowired
    RedisDao redisDao;

    public void execute(UserPasswordCmd cmd) {
        String phone = cmd.getPhone();
        String password = cmd.getPassword();
        String ticket = cmd.getTicket();
        String naCode = cmd.getNaCode();
        //校验手机号
        AdminUser adminUser = commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>()
                .eq(AdminUser::getPhone, phone)
                .eq(AdminUser::getNaCode, naCode));
        // Runs before the blank checks and compares the stored value with the supplied one as
        // given. Guava's Objects.equal treats two nulls as equal.
        if (Objects.equal(adminUser.getPassword(), password)) {
            throw new BaseBusinessException(CommonEnum.PASSWORD_THE_SAME.getCode(), CommonEnum.PASSWORD_THE_SAME.getMessage());
        }
        //校验区号
        if (StringUtils.isBlank(naCode)) {
            throw new BaseBusinessException(CommonEnum.NA_CODE_IS_NULL.getCode(), CommonEnum.NA_CODE_IS_NULL.getMessage());
        }
        //校验ticket
        if (StringUtils.isBlank(ticket)) {
            throw new BaseBusinessException(CommonEnum.PASSWORD_TICKET_IS_NULL.getCode(), CommonEnum.PASSWORD_TICKET_IS_NULL.getMessage());
        }
        if (StringUtils.isBlank(password)) {
            throw new BaseBusinessException(CommonEnum.PASSWORD_IS_NULL.getCode(), CommonEnum.PASSWORD_IS_NULL.getMessage());
        }
        // naCode and phone are joined with no separator, e.g. naCode "86", phone "555" and ticket
        // "t1" give "foton:reset:password:86555:t1".
        String key = "foton:reset:password:" + naCode + phone + ":" + cmd.getTicket();
        // A missing key, whether never stored or already consumed, is reported as an invalid
        // ticket and nothing is written.
        if (!redisDao.hasKey(key)) {
            throw new BaseBusinessException(CommonEnum.PASSWORD_TICKET_IS_INVALID.getCode(), CommonEnum.PASSWORD_TICKET_IS_INVALID.getMessage());
        }
        // Matches the row by the id of the user found above. It also sets lastLoginTime to now
        // together with the new password.
        adminUserGateway.updateUserInfo(new LambdaUpdateWrapper<AdminUser>()
                .set(AdminUser::getPassword, password)
                .set(AdminUser::getLastLoginTime, new Date())
                .eq(AdminUser::getId, adminUser.getId()));
        // Deleting the key after the update makes the ticket single-use, so a second call with the
        // same ticket fails the hasKey check.
        redisDao.del(key);
    }
}
