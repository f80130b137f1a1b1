/*
 * Looks up one admin user by the id in the command and copies its fields into a new data object.
 * It then sets a display name and the tenant id found for that user, and returns the object. A
 * null id or a missing user ends in a business exception.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class AdminUserQueryInfoCmdExe {

    @Resource
    private AdminUserGateway adminUserGateway;
    @Resource
    private TenantGateway tenanGateway;

    public  AdminUserDO execute(AdminUserCmd appInfoCmd) {
        // DO
        AdminUserDO user = new AdminUserDO();
        // 信息ID
        final Long id = appInfoCmd.getId();

        // A null id is rejected here, before any query runs, with the PERMSSION_NAME_TENANT_NULL
        // code and message.
        if (ObjectUtils.isEmpty(appInfoCmd)||Objects.isNull(id)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }

        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>().eq(BaseEntity::getId, id));
        // A missing row raises USER_IS_ABSENT instead of returning an empty object.
        if (Objects.isNull(adminUser)) {
            throw new BaseBusinessException(CommonEnum.USER_IS_ABSENT.getCode(), CommonEnum.USER_IS_ABSENT.getMessage());
        }
        // copyProperties fills every matching property first; the setters below then overwrite or
        // add the fields that need their own handling.
        BeanUtils.copyProperties(adminUser,user);

        // 用户名称，无真实姓名时以“游客-手机号”代替
        user.setUserName(adminUser.getRealName()==null?"游客-"+adminUser.getPhone():adminUser.getRealName());
        // 电话号码
        user.setPhone(adminUser.getPhone());
        // 邮箱
        user.setMailBox(adminUser.getMailBox());
        // 区号
        user.setNaCode(adminUser.getNaCode());
        // 根据用户id查询所属租户
        user.setTenantId(tenanGateway.queryAdminTenanIdByUserIdList(id));

        // For example, a user whose realName is null and whose phone is 13900000000 is returned
        // with userName 游客-13900000000.
        return user;
    }
}
