/*
 * Changes the logged-in user's password. AdminUserGateway.queryAdminUserByPassword checks the
 * supplied old password against the current user's id. A new password equal to the old one is
 * refused, and only then is the password column set on the AdminUser row with that id. The current
 * User and the AdminUser row are matched by the same id value.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 修改密码
 */
@Service("accountUpdatePasswordCmdExe")
public class UserUpdatePasswordCmdExe {

    @Resource
    private UserGateway userGateway;
    @Autowired
    CommonService commonService;
    @Autowired
    AdminUserGateway adminUserGateway;

    public void execute(UserPasswordCmd userPasswordCmd) {
        String password = userPasswordCmd.getPassword();
        String oldPassword = userPasswordCmd.getOldPassword();
        //查询之前的密码,第一步与之前密码校验，第二步更换密码
        //根据当前登录人，查询出具体用户
        User user = commonService.getCurrentUser();
        // The result is a Boolean, so the unboxing in the following test throws
        // NullPointerException if the gateway returns null.
        Boolean flag = adminUserGateway.queryAdminUserByPassword(oldPassword,user.getId());
        if(!flag){
            throw new BaseBusinessException(CommonEnum.OLD_PASSWORD_IS_ERROR.getCode(), CommonEnum.OLD_PASSWORD_IS_ERROR.getMessage());
        }
        // This runs after the old-password check, so a wrong old password reports
        // OLD_PASSWORD_IS_ERROR even when the new and old passwords are the same.
        if(Objects.equals(password , oldPassword )){
            throw new BaseBusinessException(CommonEnum.PASSWORD_THE_SAME.getCode(), CommonEnum.PASSWORD_THE_SAME.getMessage());
        }
        // Only the password is set here. Unlike the reset flow, lastLoginTime is left as it was.
        adminUserGateway.updateUserInfo(new LambdaUpdateWrapper<AdminUser>()
                .set(AdminUser::getPassword, password)
                .eq(BaseEntity::getId, user.getId())
        );
    }
}
