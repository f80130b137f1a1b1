/*
 * Backs the member gateway with two MyBatis-Plus mappers: one for member rows and one for
 * member-to-role link rows. Most methods pass a caller-built wrapper or id straight to a mapper.
 * The rest build their own conditions. Two of them, queryMemberCount and selectById, add logic of
 * their own. queryMemberCount turns a count into a rule by throwing BaseBusinessException, and
 * selectById reduces the row to a name. The only state held is the two injected mappers, so
 * callers that remove a member and its role links must make both calls themselves.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMemberRoleRel;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.domain.system.dataobject.BussDomainApplyDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminMemberDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminMemberRoleRelDao;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdminMemberGatewayImpl implements AdminMemberGateway {

    @Autowired
    AdminMemberDao adminMemberDao;

    @Autowired
    AdminMemberRoleRelDao adminMemberRoleRelDao;

    @Override
    public void updatetByLambdaWrapp(LambdaUpdateWrapper<AdminMember> warpper) {
        // Passing a null entity means the SET clause comes only from set() calls placed in the
        // wrapper by the caller.
        adminMemberDao.update(null,warpper);
    }

    @Override
    public AdminMember getAdminMemberByWrapper(LambdaQueryWrapper<AdminMember> warpper) {
        // Returns null when no row matches. MyBatis-Plus selectOne fails when more than one row
        // matches, so the wrapper must narrow the query to a single member.
        return adminMemberDao.selectOne(warpper);
    }

    @Override
    public List<AdminMember> queryAdminMemberTenantList(QueryWrapper<AdminMember> wrapper) {
        return adminMemberDao.selectList(wrapper);
    }

    @Override
    public IPage<AdminMemberDO> page(Page<AdminMemberDO> page, AdminMemberDO adminMemberDO) {
        return adminMemberDao.page(page, adminMemberDO);
    }

    @Override
    public long memberCount(Long orgId, Long tenantId) {
        return adminMemberDao.memberCount(orgId, tenantId);
    }

    @Override
    public void insert(AdminMember adminMember) {
        adminMemberDao.insert(adminMember);
    }

    @Override
    public void insertAdminMemberRoleRel(AdminMemberRoleRel adminMemberRoleRel) {
        adminMemberRoleRelDao.insert(adminMemberRoleRel);
    }

    @Override
    public void updatetById(AdminMember adminMember) {
        adminMemberDao.updateById(adminMember);
    }

    @Override
    public void deleteAdminMemberRoleRelByIds(Long id) {
        // Removes every role link whose member id equals id. Zero matching rows is not an error.
        adminMemberRoleRelDao.delete( new LambdaQueryWrapper<AdminMemberRoleRel>().eq(AdminMemberRoleRel::getMemberId,id));
    }

    @Override
    public void deleteAdminMembe(Long id) {
        adminMemberDao.deleteById(id);
    }

    @Override
    public void deleteAdminMemberRoleRelByWrapper(LambdaQueryWrapper<AdminMemberRoleRel> warpper) {
        adminMemberRoleRelDao.delete(warpper);
    }

    @Override
    public IPage<PermissionDO> getPermByMemberIdPage(Page<PermissionDO> page, PermissionDO permissionDO) {
        return adminMemberDao.getPermByMemberIdPage(page,permissionDO);
    }

    @Override
    public IPage<PermissionDO> getPermByTenantIdPage(Page<PermissionDO> page, PermissionDO permissionDO) {
        return adminMemberDao.getPermByTenantIdPage(page,permissionDO);
    }

    @Override
    public List<ServiceResource> getResourceByMemberId(Long id) {
        return adminMemberDao.getResourceByMemberId(id);
    }

    @Override
    public List<BussDomainApplyDO> getBussDomainByMemberId(Long memberId) {
        return adminMemberDao.getBussDomainByMemberId(memberId);
    }

    @Override
    public List<BussDomainApplyDO> getBussDomainByTenantId(Long tenantId) {
        return adminMemberDao.getBussDomainByTenantId(tenantId);
    }

    @Override
    public void deleteAdminMembeByTenantId(Long tenantId,Long adminMemberId) {
        // Deletes the tenant's member rows for one user. The second argument is matched against
        // the user id column, not the member's primary key.
        adminMemberDao.delete(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getTenantId,tenantId).eq(AdminMember::getUserId,adminMemberId));
    }

    @Override
    public long queryAdminMemberCountByTenant(LambdaQueryWrapper<AdminMember> wrapper) {
        return adminMemberDao.selectCount(wrapper);
    }

    @Override
    public void queryMemberCount(Long userId) {
        // Counts only memberships whose confirm status equals the AGREE status. Memberships in any
        // other confirm state do not count.
        Long count = adminMemberDao.selectCount(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId,userId).eq(AdminMember::getIsConfirm,IsConfimEnum.AGREE.getStatus()));
        // Any confirmed membership, e.g. a count of 1, stops the caller with USER_DONT_DELETE. A
        // count of 0 returns silently, so this method acts as a guard rather than a query.
        if (count > 0){
            throw new BaseBusinessException(CommonEnum.USER_DONT_DELETE.getCode(), CommonEnum.USER_DONT_DELETE.getMessage());
        }
    }

    @Override
    public void deleteAdminMembeByTenantId(Long tenantId) {
        // Deletes every member row of the tenant whatever its confirm status. Role link rows are
        // not touched here.
        adminMemberDao.delete(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getTenantId,tenantId));
    }

    @Override
    public Boolean selectUserByOrg(Set<Long> adminOrgIds) {
        // True when at least one confirmed member belongs to any of the given org ids.
        Long count = adminMemberDao.selectCount(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getIsConfirm,IsConfimEnum.AGREE.getStatus()).in(AdminMember::getOrgId,adminOrgIds));
        return count > 0 ;
    }

    @Override
    public Long selectCountByWrapper(LambdaQueryWrapper<AdminMember> eq) {
        return adminMemberDao.selectCount(eq);
    }

    @Override
    public Long selectCountByRoleId(Long id) {
        // Counts link rows for the role, i.e. how many member assignments of that role exist.
        return adminMemberRoleRelDao.selectCount(Wrappers.<AdminMemberRoleRel>lambdaQuery().eq(AdminMemberRoleRel::getRoleId,id));
    }

    @Override
    public AdminMember selectOneByWrapper(LambdaQueryWrapper<AdminMember> eq) {
        return adminMemberDao.selectOne(eq);
    }

    @Override
    public String selectById(Long id) {
        AdminMember adminMember = adminMemberDao.selectById(id);
        // Yields the member's real name. A found member with no real name yields null.
        if(adminMember != null){
            return adminMember.getRealName();
        }
        // An unknown id yields an empty string rather than null.
        return new String();
    }


    @Override
    public void deleteAdminMemberByWrapper(LambdaQueryWrapper<AdminMember> wrapper) {
        adminMemberDao.delete(wrapper);
    }
}
