/*
 * Returns the user matching a phone and country code, creating one when none exists. Both values
 * must be non-blank, or a parameter error is thrown. An existing match is reloaded through
 * CommonService.getAdminUser with the same two conditions. A missing one is created by
 * CommonService.saveUserInfo, which receives a random UUID string as its third argument.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.AdminUserCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminUserGetUserByPhoneCmdExe {

    @Resource
    CommonService commonService;
    @Autowired
    AdminUserGateway adminUserGateway;

    /**
     * 获取用户信息，不存在则新增
     *
     * @param adminUserCmd
     * @return
     */
    public AdminUser execute(AdminUserCmd adminUserCmd) {
        String phone = adminUserCmd.getPhone(); // 手机号
        String naCode = adminUserCmd.getNaCode(); // 国家代码
        // Blank covers null, empty and whitespace-only strings, per commons-lang isBlank.
        if (StringUtils.isBlank(phone) || StringUtils.isBlank(naCode)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),
                    CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // 1.验证用户是否已存在
        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                .eq(AdminUser::getPhone, phone).eq(AdminUser::getNaCode, naCode));
        // 如果不等于空 和返回用户信息 否则新增
        if (Objects.isNull(adminUser)) {
            adminUser = commonService.saveUserInfo(naCode, phone, UUID.randomUUID().toString(), false, null);
        } else {
            // 获取用户信息不为空
            adminUser =
                    commonService.getAdminUser(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getPhone, phone).eq(AdminUser::getNaCode, naCode));
        }
        // On the existing-user path, the first lookup result is discarded and replaced by
        // getAdminUser's result; on the new-user path, the saved user is returned.
        return adminUser;
    }
}
