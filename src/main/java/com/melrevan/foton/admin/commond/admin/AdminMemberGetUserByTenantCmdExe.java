/*
 * Lists the members of one tenant that are enabled and whose confirmation status is the agreed
 * value. It stacks three equality conditions onto one query wrapper and passes that wrapper to the
 * member gateway.
 */
package com.melrevan.foton.admin.commond.admin;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取租户成员信息
 *
 */
@Service
public class AdminMemberGetUserByTenantCmdExe {
    @Autowired
    private AdminMemberGateway adminMemberGateway;

    public List<AdminMember> execute(Long tenantId) {
        QueryWrapper<AdminMember> queryWrapper = new QueryWrapper<>();
        // The conditions are ANDed, so a member is returned only when enabled, confirmed and in
        // the given tenant at once.
        queryWrapper.eq("is_enabled", Constant.IS_ENABLE);
        queryWrapper.eq("is_confirm", IsConfimEnum.AGREE.getStatus());
        queryWrapper.eq("tenant_id", tenantId);
        return adminMemberGateway.queryAdminMemberTenantList(queryWrapper);
    }

}
