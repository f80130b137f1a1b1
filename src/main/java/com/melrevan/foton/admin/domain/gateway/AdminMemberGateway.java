/*
 * Persistence port for tenant members, their role links, and the permissions and business domains
 * reached through them. Callers either pass plain ids or build MyBatis-Plus query and update
 * wrappers over AdminMember or AdminMemberRoleRel, which carry the conditions that decide the rows
 * touched. Paged lookups take a Page plus a filter object such as AdminMemberDO or PermissionDO
 * and return an IPage holding the records and the totals. Counts come back in two forms: a
 * primitive long and a boxed Long.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMemberRoleRel;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.domain.system.dataobject.BussDomainApplyDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;

import java.util.List;
import java.util.Set;

/**
 * Every method is abstract, and the conditions inside any wrapper argument are chosen by the
 * caller, not by this interface.
 */
public interface AdminMemberGateway {

    /**
     * 更新
     *
     * @param objectLambdaUpdateWrapper
     */
    void updatetByLambdaWrapp(LambdaUpdateWrapper<AdminMember> objectLambdaUpdateWrapper);

    /**
     * 查询
     *
     * @param objectLambdaQueryWrapper
     * @return
     */
    AdminMember getAdminMemberByWrapper(LambdaQueryWrapper<AdminMember> objectLambdaQueryWrapper);

    /**
     * Takes a string-keyed QueryWrapper, unlike the lambda-wrapper methods, so its column names
     * are written as literals rather than method references.
     */
    List<AdminMember> queryAdminMemberTenantList(QueryWrapper<AdminMember> queryWrapper);

    /**
     * 租户成员分页
     *
     * @param pagePages
     * @param adminMemberDO
     * @return
     */
    IPage<AdminMemberDO> page(Page<AdminMemberDO> pagePages, AdminMemberDO adminMemberDO);

    /**
     * 租户成员数量
     *
     * @param pagePages
     * @return
     */
    long memberCount(Long pagePages, Long tenantId);

    /**
     * 添加租户成员
     *
     * @param member
     */
    void insert(AdminMember member);

    /**
     * 新增租户成员关联
     *
     * @param adminMemberRoleRel
     */
    void insertAdminMemberRoleRel(AdminMemberRoleRel adminMemberRoleRel);

    /**
     * 修改租户秤称员
     */
    void updatetById(AdminMember member);

    /**
     * 删除租户成员关联
     *
     * @param id
     */
    void deleteAdminMemberRoleRelByIds(Long id);

    /**
     * Condition-based form taking a lambda wrapper over AdminMemberRoleRel, whereas
     * deleteAdminMemberRoleRelByIds takes a single Long id.
     */
    void deleteAdminMemberRoleRelByWrapper(LambdaQueryWrapper<AdminMemberRoleRel> roleRelLambdaQueryWrapper);

    /**
     * 删除租户成员资源
     *
     * @param ids
     */
    void deleteAdminMembe(Long ids);

    /**
     * 根据用户id查询权限信息
     *
     * @param page
     * @param permByMemberId
     * @return
     */
    IPage<PermissionDO> getPermByMemberIdPage(Page<PermissionDO> page, PermissionDO permByMemberId);

    /**
     * 根据租户id查询权限信息
     *
     * @param page
     * @param permByTenantId
     * @return
     */
    IPage<PermissionDO> getPermByTenantIdPage(Page<PermissionDO> page, PermissionDO permByTenantId);

    /**
     * 查询用户改编业务域列表
     *
     * @param memberId
     * @return
     */
    List<ServiceResource> getResourceByMemberId(Long memberId);

    /**
     * 租户成员授权-根据id查询有服务权限的业务域名称列表
     *
     * @param memberId
     * @return
     */
    List<BussDomainApplyDO> getBussDomainByMemberId(Long memberId);

    /**
     * 租户成员授权-根据id查询有权限的业务域的名称列表
     *
     * @param tenantId
     * @return
     */
    List<BussDomainApplyDO> getBussDomainByTenantId(Long tenantId);

    /**
     * 删除租户成员烟服务
     *
     * @param ids
     */
    void deleteAdminMembeByTenantId(Long ids, Long memberId);

    /**
     * Returns a primitive long for the members matching the wrapper; selectCountByWrapper takes
     * the same wrapper type but returns a boxed Long.
     */
    long queryAdminMemberCountByTenant(LambdaQueryWrapper<AdminMember> objectLambdaQueryWrapper);

    void queryMemberCount(Long roleId);

    /**
     * One-argument overload of deleteAdminMembeByTenantId; the two-argument form also takes a
     * memberId.
     */
    void deleteAdminMembeByTenantId(Long ids);

    /**
     * Takes a set of organization ids and answers with a Boolean; AdminUserGateway declares the
     * same signature.
     */
    Boolean selectUserByOrg(Set<Long> orgIds);

    Long selectCountByWrapper(LambdaQueryWrapper<AdminMember> objectLambdaQueryWrapper);

    /**
     * Counts by role id alone, with no caller-built wrapper.
     */
    Long selectCountByRoleId(Long roleId);

    /**
     * Has the same wrapper-in, entity-out shape as getAdminMemberByWrapper.
     */
    AdminMember selectOneByWrapper(LambdaQueryWrapper<AdminMember> objectLambdaQueryWrapper);

    /**
     * Returns a String for a member id, not the AdminMember entity.
     */
    String selectById(Long id);


    /**
     * Wrapper-based counterpart of deleteAdminMembe, which takes a single Long.
     */
    void deleteAdminMemberByWrapper(LambdaQueryWrapper<AdminMember> objectLambdaQueryWrapper);
}
