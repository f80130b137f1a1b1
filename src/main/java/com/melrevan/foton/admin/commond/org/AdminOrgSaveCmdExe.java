/*
 * Creates one organization record for the current user's tenant, inside a transaction that rolls
 * back on any exception. The tenant comes from CommonService, and a missing tenant aborts with
 * MEMBER_IS_NOT_ADMIN before anything is written. Level and parent come from the optional parent,
 * and the audit names come from the SdkContext user. An id from IdWorker and a random six-digit
 * code are then set, and the record goes to AdminOrgGateway.saveOrg, whose result is returned.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminOrgGateway;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.dto.AdminOrgInfoCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.service.SdkContext;

import java.util.Date;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 新增组织
 */
@Service
public class AdminOrgSaveCmdExe {

    @Resource
    private AdminOrgGateway adminOrgGateway;

    @Resource
    private CommonService commonService;

    @Transactional(rollbackFor = Exception.class)
    public Boolean execute(AdminOrgInfoCmd cmd) {

        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        if (Objects.isNull(tenantId)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        AdminOrg adminOrg = new AdminOrg();
        adminOrgGateway.selectByName(cmd.getName(), tenantId);

        if (null != cmd.getParentId()) {

            adminOrgGateway.selectById(cmd.getParentId());

            adminOrg.setParentId(cmd.getParentId());

            // A child sits one level below its parent: a parent at level 2 gives the new record
            // level 3.
            AdminOrg org = adminOrgGateway.selectById(cmd.getParentId());
            //父级机构层级加一
            adminOrg.setLevel(org.getLevel() + 1);
        } else {
            //如果没有父级机构，则设置标准层级和父级id
            adminOrg.setLevel(Constant.LEVEL);
            adminOrg.setParentId(Constant.PARENTID);
        }

        // The creator and updater names come from SdkContext's user, while the tenant above came
        // from CommonService's user.
        User currentUser = SdkContext.getCurrentUser();
        adminOrg.setUpdateUser(currentUser.getUsername());
        adminOrg.setCreateUser(currentUser.getUsername());
        adminOrg.setCreateTime(new Date());
        adminOrg.setUpdateTime(new Date());
        adminOrg.setName(cmd.getName());
        adminOrg.setTenantId(tenantId);
        adminOrg.setOrderNo(Constant.ORDERNO);
        adminOrg.setIsDeleted(Constant.IS_DELETE);
        adminOrg.setDescription(cmd.getDescription());

        adminOrg.setId(IdWorker.getId());

        // 生成随机的6位数
        Random random = new Random();
        // nextInt(900000) yields 0 to 899999, and adding 100000 shifts that to 100000 to 999999,
        // so the code always has six digits; for example, 42 becomes 100042.
        int num = random.nextInt(900000) + 100000;
        adminOrg.setCode(String.valueOf(num));

        return adminOrgGateway.saveOrg(adminOrg);

    }

}
