/*
 * Persistence port for platform users plus the records tied to them: messages, tenant memberships
 * and IDM-linked user data. Most methods take MyBatis-Plus wrappers built by the caller and return
 * entities, counts or an IPage. Updates and deletes take either a wrapper or a whole entity.
 * Paging comes in two forms: one driven by a raw QueryWrapper, and one driven by an AdminUserDO
 * filter plus the current tenant id.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AdminIdmUser;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;

import java.util.List;
import java.util.Set;

public interface AdminUserGateway {

    AdminUser selectUserInfo(LambdaQueryWrapper<AdminUser> lambdaQueryWrapper);

    /**
     * 修改
     *
     * @param adminUserLambdaUpdateWrapper
     */
    void updateUserInfo(LambdaUpdateWrapper<AdminUser> adminUserLambdaUpdateWrapper);

    void insertAdminUser(AdminUser adminUser);

    IPage<AdminMessage> messagePage(Page<AdminMessage> pagePages, LambdaQueryWrapper<AdminMessage> messageLambdaQueryWrapper);

    void messageUpdateByWarpper(LambdaUpdateWrapper<AdminMessage> messageLambdaUpdateWrapper);

    AdminMessage messageById(Long id);

    Long messageCount(LambdaQueryWrapper<AdminMessage> messageLambdaQueryWrapper);

    void insertMessage(AdminMessage adminMessage);

    boolean updateAdminUser(AdminUser adminUser);

    boolean deleteAdminUserById(AdminUser adminUser);

    IPage<AdminUser> selectAdminUserPage(Page<AdminUser> adminUserPage, QueryWrapper<AdminUser> objectQueryWrapper);

    /**
     * This overload returns AdminUserDO rows, and the caller passes the current tenant id as a
     * separate argument instead of putting it in a wrapper.
     */
    IPage<AdminUserDO> selectAdminUserPage(Page<AdminUser> adminUserPage, AdminUserDO adminUserDO, Long currentTenantId);

    /**
     * Looks up by a String id, unlike the Long ids used for AdminUser.
     */
    AdminIdmUser getIdmUserById(String idmUserId);

    void insertIdmUserInfo(AdminIdmUser idmUser);

    List<AdminUser> queryAdminUser(QueryWrapper<AdminUser> idmUserId);


    /**
     * Overloaded with the Set form below; this one takes a single organization id.
     */
    Boolean selectUserByOrg(Long organizeId);

    Boolean selectUserByOrg(Set<Long> orgIds);

    void insertBatchMessage(AdminMessage adminMessage);

    void insertBatchMember(AdminMember member);

    AdminUser queryAdminUserById(QueryWrapper<AdminUser> adminUserQueryWrapper);

    AdminMember queryAdminMenber(QueryWrapper<AdminMember> objectQueryWrapper);

    void deleteAdminMember(QueryWrapper<AdminMember> eqParentId);

    /**
     * Takes the password and the user id as separate arguments and answers with a Boolean.
     */
    Boolean queryAdminUserByPassword(String password, Long userId);

    Long selectCountByWrapper(LambdaQueryWrapper<AdminUser> adminUserLambdaQueryWrapper);

    /**
     * Counts messages through a wrapper; messageCount has the same parameter and return types.
     */
    Long selectCountMessageByWrapper(LambdaQueryWrapper<AdminMessage> messageLambdaQueryWrapper);

    void updateMessageByWrapper(LambdaUpdateWrapper<AdminMessage> messageLambdaUpdateWrapper);

    Long selectCountMemberByWrapper(LambdaQueryWrapper<AdminMember> queryWrapper);
}
