/*
 * Declares the member-management operations: a tenant query that returns AdminUser entries,
 * MyBatis-Plus IPage reads of members and permissions, and add, update, delete, status and
 * phone-confirmation changes. The change operations are void, so they return no result to the
 * caller.
 */
package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.AdminMeberCmd;
import com.melrevan.foton.admin.dto.AdminMemberCmd;

import java.util.List;

/**
 * 成员管理API
 */
public interface AdminMemberService {

    /**
     * This is the only method here that takes AdminMemberCmd. Every other method that takes an
     * argument uses the separately named AdminMeberCmd type.
     */
    List<AdminUser> queryAdminMemberTenantList(AdminMemberCmd adminMemberCmd);

    IPage<AdminMemberDO> page(AdminMeberCmd adminMemberCmd);

    void add(AdminMeberCmd adminMemberCmd);

    void update(AdminMeberCmd adminMemberCmd);

    void delete(AdminMeberCmd adminMemberCmd);

    void updateMemberStatus(AdminMeberCmd adminMemberCmd);

    IPage<PermissionDO> pagePerm(AdminMeberCmd adminMemberCmd);

    List<ServiceResource> detailPerm(AdminMeberCmd adminMemberCmd);

    List<AdminMember> getUserByTenant(AdminMeberCmd adminMemberCmd);

    String getNameById(AdminMeberCmd adminMemberCmd);

    /**
     * Takes no argument and returns a single AdminMemberDO rather than a number, so the result is
     * carried in that data object's fields.
     */
    AdminMemberDO getCount();

    void updatePhoneConfim(AdminMeberCmd adminMemberCmd);
}
