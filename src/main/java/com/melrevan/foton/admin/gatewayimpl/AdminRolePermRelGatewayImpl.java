/*
 * Stores and removes role-to-permission link rows through one MyBatis-Plus mapper, reporting each
 * result as whether any row was affected.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AdminRolePermRelGateway;
import com.melrevan.foton.admin.domain.system.AdminRolePermRel;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminRolePermRelDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AdminRolePermRelGatewayImpl implements AdminRolePermRelGateway {


    @Resource
    private AdminRolePermRelDao adminRolePermRelDao;

    @Override
    public boolean inserAdminRolePermRel(AdminRolePermRel rel) {
        return adminRolePermRelDao.insert(rel) > 0;
    }

    @Override
    public boolean deleteRleByRoleId(LambdaQueryWrapper<AdminRolePermRel> querywrapper) {
        // Also returns false when the wrapper simply matched no rows, so false alone does not show
        // that the delete failed.
        return adminRolePermRelDao.delete(querywrapper) > 0;
    }
}
