/*
 * Updates the real name and mailbox of an existing admin user found by id: it validates the three
 * inputs, loads the user, overwrites both fields and saves the whole entity through the gateway.
 */
package com.melrevan.foton.admin.commond.idm;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.IdmCmd;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/***
 * @description 更新用户姓名-邮箱
 */

@Service
public class IdmUserInfoEntryCmdExe {
    private static final Logger log = LoggerFactory.getLogger(IdmUserInfoEntryCmdExe.class);

    @Autowired
    AdminUserGateway adminUserGateway;

    /**
     * 更新 用户数据
     *
     * @param cmd
     */
    public void execute(IdmCmd cmd) {

        Long id = cmd.getId();
        String name = cmd.getName();
        String mail = cmd.getMail();

        // Both name and mail are required, so this command cannot clear either field; a null id or
        // a blank value raises the parameter error.
        if (Objects.isNull(id) || StringUtils.isBlank(name) || StringUtils.isBlank(mail)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                .eq(BaseEntity::getId, id)
        );

        // A missing user stops the command before any write, with the user-absent error.
        if (Objects.isNull(adminUser)) {
            throw new BaseBusinessException(CommonEnum.USER_ABSENT.getCode(), CommonEnum.USER_ABSENT.getMessage());
        }
        // Only these two fields change; the rest of the loaded entity is sent back as it was read.
        adminUser.setRealName(name);
        adminUser.setMailBox(mail);

        //更新用户信息
        adminUserGateway.updateAdminUser(adminUser);
    }
}
