/*
 * Member-management service. Each public method hands its command to one dedicated executor bean
 * and returns that executor's result unchanged, so the business rules live in the executors. add,
 * update, delete and updateMemberStatus run in a Spring transaction that rolls back on any
 * Exception, so a failure inside the executor undoes all of its writes. getUserByTenant is the
 * only method with its own logic: when the command has no tenant, it falls back to the current
 * user's tenant.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.AdminMemberService;
import com.melrevan.foton.admin.commond.admin.AdminMemberGetNameByIdCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminMemberGetUserByTenantCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminMemberTenantQueryListCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberAddCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberDeleteCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberDetailPermCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberGetCountCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberPageCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberPagePermCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberUpdateCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberUpdateMemberStatusCmdExe;
import com.melrevan.foton.admin.commond.member.AdminMemberUpdatePhoneConfimCmdExe;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.AdminMeberCmd;
import com.melrevan.foton.admin.dto.AdminMemberCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 成员管理
 */
@Service
public class AdminMemberServiceImpl implements AdminMemberService {

    @Resource
    private AdminMemberTenantQueryListCmdExe adminMemberTenantQueryListCmdExe;

    @Resource
    private AdminMemberPageCmdExe adminMemberPageCmdExe;

    @Resource
    private AdminMemberAddCmdExe adminMemberAddCmdExe;

    @Resource
    private AdminMemberUpdateCmdExe adminMemberUpdateCmdExe;

    @Resource
    private AdminMemberDeleteCmdExe adminMemberDeleteCmdExe;

    @Resource
    private AdminMemberUpdateMemberStatusCmdExe adminMemberUpdateMemberStatusCmdExe;

    @Resource
    private AdminMemberPagePermCmdExe adminMemberPagePermCmdExe;

    @Resource
    private AdminMemberDetailPermCmdExe adminMemberDetailPermCmdExe;

    @Resource
    private AdminMemberGetUserByTenantCmdExe adminMemberGetUserByTenantCmdExe;

    @Resource
    private AdminMemberGetNameByIdCmdExe adminMemberGetNameByIdCmdExe;

    @Resource
    private AdminMemberGetCountCmdExe adminMemberGetCountCmdExe;

    @Resource
    private AdminMemberUpdatePhoneConfimCmdExe adminMemberUpdatePhoneConfimCmdExe;

    /**
     * Used only by getUserByTenant, to read the current user's tenant.
     */
    @Resource
    private CommonService commonService;

    /**
     * Takes AdminMemberCmd, while the other methods take AdminMeberCmd; the two spellings are
     * different classes.
     */
    @Override
    public List<AdminUser> queryAdminMemberTenantList(AdminMemberCmd adminMemberCmd) {
        return adminMemberTenantQueryListCmdExe.execute(adminMemberCmd);
    }

    @Override
    public IPage<AdminMemberDO> page(AdminMeberCmd adminMemberCmd) {
        return adminMemberPageCmdExe.execute(adminMemberCmd);
    }

    /**
     * rollbackFor = Exception.class widens Spring's default, which rolls back only on unchecked
     * exceptions and errors, so checked exceptions from the executor also undo the add.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(AdminMeberCmd adminMemberCmd) {
        adminMemberAddCmdExe.execute(adminMemberCmd);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(AdminMeberCmd adminMemberCmd) {
        adminMemberUpdateCmdExe.execute(adminMemberCmd);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(AdminMeberCmd adminMemberCmd) {
        adminMemberDeleteCmdExe.execute(adminMemberCmd);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateMemberStatus(AdminMeberCmd adminMemberCmd) {
        adminMemberUpdateMemberStatusCmdExe.execute(adminMemberCmd);
    }

    @Override
    public IPage<PermissionDO> pagePerm(AdminMeberCmd adminMemberCmd) {
        return adminMemberPagePermCmdExe.execute(adminMemberCmd);
    }

    @Override
    public List<ServiceResource> detailPerm(AdminMeberCmd adminMemberCmd) {
        return adminMemberDetailPermCmdExe.execute(adminMemberCmd);
    }

    /**
     * 未指定租户时取当前用户所在租户
     */
    @Override
    public List<AdminMember> getUserByTenant(AdminMeberCmd adminMemberCmd) {
        Long tenantId = adminMemberCmd.getTenantId();
        // Only null counts as unset, so a tenant id of 0 is passed on as given.
        if (Objects.isNull(tenantId)) {
            // The current user is looked up only on this branch, so a call that names a tenant
            // does not need a logged-in user here.
            tenantId = commonService.getCurrentUser().getTenantId();
        }
        // The executor receives only the bare tenant id, so every other field of the command is
        // ignored.
        return adminMemberGetUserByTenantCmdExe.execute(tenantId);
    }

    @Override
    public String getNameById(AdminMeberCmd adminMemberCmd) {
        return adminMemberGetNameByIdCmdExe.execute(adminMemberCmd);
    }

    /**
     * Takes no command, so whatever the counts cover is decided inside the executor.
     */
    @Override
    public AdminMemberDO getCount() {
        return adminMemberGetCountCmdExe.execute();
    }

    /**
     * Unlike the other member writes, this one runs without a transaction opened at this level.
     */
    @Override
    public void updatePhoneConfim(AdminMeberCmd adminMemberCmd) {
        adminMemberUpdatePhoneConfimCmdExe.execute(adminMemberCmd);
    }
}
