/*
 * Persistence port for role-to-permission links: one insert of an AdminRolePermRel and one
 * wrapper-driven removal, each reporting success as a boolean.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.system.AdminRolePermRel;

/**
 * @Description 角色绑定
 */
public interface AdminRolePermRelGateway {
    boolean inserAdminRolePermRel(AdminRolePermRel adminRolePermRel);

    boolean deleteRleByRoleId(LambdaQueryWrapper<AdminRolePermRel> wrapper);
}
