/*
 * Gives the admin domain access to user, message, IDM user and member tables by handing each
 * request to one of four MyBatis-Plus DAOs injected by Spring. Most methods pass a caller-built
 * query or update wrapper straight through, so the caller decides the filter and the SET columns.
 * The few that build wrappers here look up users by org, or by id and password, and IDM users by
 * user ID. Count-based methods turn a row count into a boolean, and update and delete methods
 * report success as affected rows greater than zero.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminIdmUser;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminIdmUserDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminMemberDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminMessageDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminUserDao;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AdminUserGatewayImpl implements AdminUserGateway {

    @Resource
    private AdminUserDao adminUserDao;

    @Resource
    private AdminMessageDao adminMessageDao;

    @Resource
    private AdminIdmUserDao adminIdmUserDao;


    @Resource
    private AdminMemberDao adminMemberDao;

    @Override
    public AdminUser selectUserInfo(LambdaQueryWrapper<AdminUser> wrapper) {

        // selectOne yields null when no row matches the wrapper.
        return adminUserDao.selectOne(wrapper);
    }

    @Override
    public void updateUserInfo(LambdaUpdateWrapper<AdminUser> wrapper) {
        // A null entity means the SET clause comes only from the wrapper's set calls, so a wrapper
        // with no set entries has nothing to change.
        adminUserDao.update(null, wrapper);
    }

    @Override
    public void insertAdminUser(AdminUser adminUser) {

        adminUserDao.insert(adminUser);

    }

    @Override
    public IPage<AdminMessage> messagePage(Page<AdminMessage> page,
        LambdaQueryWrapper<AdminMessage> wapper) {

        return adminMessageDao.selectPage(page, wapper);
    }

    @Override
    public void messageUpdateByWarpper(LambdaUpdateWrapper<AdminMessage> wrapper) {
        adminMessageDao.update(null, wrapper);
    }

    @Override
    public AdminMessage messageById(Long id) {
        return adminMessageDao.selectById(id);
    }

    @Override
    public Long messageCount(LambdaQueryWrapper<AdminMessage> wrapper) {
        return adminMessageDao.selectCount(wrapper);
    }

    @Override
    public void insertMessage(AdminMessage adminMessage) {
        adminMessageDao.insert(adminMessage);
    }

    @Override
    public boolean updateAdminUser(AdminUser adminUser) {
        // updateById changes only the row whose primary key equals the entity's id; the result is
        // false when no row has that id.
        return adminUserDao.updateById(adminUser) > 0;
    }

    @Override
    public boolean deleteAdminUserById(AdminUser adminUser) {
        // The whole entity is passed and its primary key value picks the row to delete; false
        // means no row carried that id.
        return adminUserDao.deleteById(adminUser) > 0;
    }

    @Override
    public IPage<AdminUser> selectAdminUserPage(Page<AdminUser> appInfoPage,
        QueryWrapper<AdminUser> appInfoQueryWrapper) {
        return null;
    }

    @Override
    public IPage<AdminUserDO> selectAdminUserPage(Page<AdminUser> appInfoPage, AdminUserDO adminUser,Long tenantId) {
        // Paging and the tenant filter are handled by the DAO's own selectAdminUserList query,
        // which fills the given page with AdminUserDO rows.
        return adminUserDao.selectAdminUserList(appInfoPage, adminUser,tenantId);
    }

    @Override
    public AdminIdmUser getIdmUserById(String userId) {
        // Matches on the IDM user ID column rather than the primary key; the result is null when
        // no row has that ID.
        return adminIdmUserDao.selectOne(new LambdaQueryWrapper<AdminIdmUser>().eq(AdminIdmUser::getUserID, userId));
    }

    @Override
    public void insertIdmUserInfo(AdminIdmUser adminIdmUser) {
        adminIdmUserDao.insert(adminIdmUser);
    }

    @Override
    public List<AdminUser> queryAdminUser(QueryWrapper<AdminUser> wrapper) {

        return adminUserDao.selectList(wrapper);
    }

    @Override
    public Boolean selectUserByOrg(Long id) {
        // Counts the users in one org; for example, an org with 3 users gives true and an org with
        // 0 users gives false.
        Long count = adminUserDao.selectCount(
            Wrappers.<AdminUser>lambdaQuery()
                    .eq(AdminUser::getOrgId,id));
        if(count > 0L){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public Boolean selectUserByOrg(Set<Long> adminOrgIds) {
        // Same check as the single-id version, but run as one IN query over every org id in the
        // set; true if any of those orgs has at least one user.
        Long count = adminUserDao.selectCount(
                Wrappers.<AdminUser>lambdaQuery()
                        .in(AdminUser::getOrgId,adminOrgIds));
        if(count > 0L){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void insertBatchMessage(AdminMessage adminMessage) {
        // Each call inserts exactly one message row, the same work as insertMessage.
        adminMessageDao.insert(adminMessage);
    }

    @Override
    public void insertBatchMember(AdminMember member) {
        // Inserts one member row per call.
        adminMemberDao.insert(member);
    }

    @Override
    public AdminUser queryAdminUserById(QueryWrapper<AdminUser> qw) {
        return adminUserDao.selectOne(qw);
    }

    @Override
    public AdminMember queryAdminMenber(QueryWrapper<AdminMember> qw) {
        return adminMemberDao.selectOne(qw);
    }

    @Override
    public void deleteAdminMember(QueryWrapper<AdminMember> delete) {
        // Removes every member row the wrapper matches, which may be none or many.
        adminMemberDao.delete(delete);
    }

    @Override
    public Boolean queryAdminUserByPassword(String oldPassword, Long id) {
        // True only when one row has both this id and a password column equal to oldPassword; the
        // value is compared exactly as passed in, with no change here.
        Long count = adminUserDao.selectCount(Wrappers.<AdminUser>lambdaQuery()
                .eq(AdminUser::getId,id)
                .eq(AdminUser::getPassword, oldPassword)

        );
        if(count > 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public Long selectCountByWrapper(LambdaQueryWrapper<AdminUser> eq) {
        return adminUserDao.selectCount(eq);
    }

    @Override
    public Long selectCountMessageByWrapper(LambdaQueryWrapper<AdminMessage> eq) {
        return adminMessageDao.selectCount(eq);
    }

    @Override
    public void updateMessageByWrapper(LambdaUpdateWrapper<AdminMessage> eq) {
        adminMessageDao.update(null,eq);
    }

    @Override
    public Long selectCountMemberByWrapper(LambdaQueryWrapper<AdminMember> eq) {
        return adminMemberDao.selectCount(eq);
    }
}
