/*
 * MyBatis-Plus mapper for admin users, with one custom paged listing beyond the base CRUD.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;

import org.apache.ibatis.annotations.Param;

/**
 * 管理员Mapper接口
 */
public interface AdminUserDao extends BaseMapper<AdminUser> {

    /**
     * The page is typed on AdminUser, but rows are read as AdminUserDO. Filters come from
     * adminUser, and the tenant is bound separately as tenantId.
     */
    public IPage<AdminUserDO> selectAdminUserList(@Param("appInfoPage") Page<AdminUser> appInfoPage, @Param("adminUser") AdminUserDO adminUser,@Param("tenantId") Long tenantId);

}
