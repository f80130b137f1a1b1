/*
 * Returns the current tenant's organizations, either as a flat filtered list or as a tree. Without
 * a tenant it returns an empty list. If the command carries an orgName or a level, these become
 * equality filters and the matching rows come back flat from selectAdminOrgList. Otherwise every
 * row of the tenant is loaded and TreeUtils.list2Tree builds the result from it.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AdminOrgGateway;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.dto.AdminOrgListCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 查询组织机构树
 */
@Service
public class AdminOrgTreeCmdExe {

    @Resource
    private AdminOrgGateway adminOrgGateway;

    @Resource
    private CommonService commonService;

    public List<AdminOrg> execute(AdminOrgListCmd adminOrgListCmd) {

        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();

        if (Objects.isNull(tenantId)) {
            return new ArrayList<>(1);
        }
        LambdaQueryWrapper<AdminOrg> wrapper = new LambdaQueryWrapper<>();
        // The tenant condition is added first, so both branches below stay inside this tenant.
        wrapper.eq(AdminOrg::getTenantId, tenantId);
        // A null command, or one with a blank orgName and a null level, falls through to the tree
        // branch.
        if (null != adminOrgListCmd && (StringUtils.isNotBlank(adminOrgListCmd.getOrgName()) || null != adminOrgListCmd.getLevel())) {

            if (StringUtils.isNotBlank(adminOrgListCmd.getOrgName())) {
                // orgName is parsed with Long.valueOf and compared with the id column, so it must
                // hold a numeric id such as "42", not a name.
                wrapper.eq(AdminOrg::getId, Long.valueOf(adminOrgListCmd.getOrgName()));
            }

            if (Objects.nonNull(adminOrgListCmd.getLevel())) {
                wrapper.eq(AdminOrg::getLevel, adminOrgListCmd.getLevel());
            }

            return adminOrgGateway.selectAdminOrgList(wrapper);
        }

        List<AdminOrg> adminOrgList = adminOrgGateway.selectListByTenantId(wrapper);

        return TreeUtils.list2Tree(adminOrgList);
    }
}
