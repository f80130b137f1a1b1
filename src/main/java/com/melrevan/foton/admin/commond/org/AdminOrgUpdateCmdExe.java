/*
 * Updates an organization's name, description, parent and level, inside a transaction that rolls
 * back on any exception. It requires a tenant from CommonService and rejects a command whose id
 * equals its parentId. It then checks the name within the tenant, recomputes the level from the
 * parent and sends a partly filled AdminOrg to updateOrg. Only the fields set here are placed on
 * the object; creation fields, code and tenant are not set.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminOrgGateway;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.dto.AdminOrgInfoCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.service.SdkContext;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 更新组织
 */
@Service
public class AdminOrgUpdateCmdExe {

    @Resource
    private AdminOrgGateway adminOrgGateway;

    @Resource
    private CommonService commonService;

    @Transactional(rollbackFor = Exception.class)
    public Boolean execute(AdminOrgInfoCmd cmd) {



        AdminOrg adminOrg = new AdminOrg();
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        if (Objects.isNull(tenantId)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        // 避免出现自己是自己的父级
        if (cmd.getId().equals(cmd.getParentId())){
            throw new BaseBusinessException(CommonEnum.PARENT_ORG_THE_SAME.getCode(), CommonEnum.PARENT_ORG_THE_SAME.getMessage());
        }

        // Unlike the save path, the name check also receives the record's own id, along with the
        // name and the tenant.
        adminOrgGateway.selectByNameUpdate(cmd.getName(), cmd.getId(), tenantId);


        // A parentId of null or 0 both mean no parent, so the record becomes top level with
        // Constant.PARENTID and Constant.LEVEL. Any other value must name an existing row, whose
        // level plus one is used; for example, parent level 1 gives 2.
        if (null != cmd.getParentId() && 0 != cmd.getParentId()) {
            AdminOrg obj = adminOrgGateway.selectById(cmd.getParentId());
            adminOrg.setParentId(cmd.getParentId());
            adminOrg.setLevel(obj.getLevel() + 1);

        } else {
            adminOrg.setParentId(Constant.PARENTID);
            adminOrg.setLevel(Constant.LEVEL);
        }

        adminOrg.setUpdateTime(new Date());
        adminOrg.setDescription(cmd.getDescription());
        adminOrg.setId(cmd.getId());
        adminOrg.setName(cmd.getName());

        // The updater name comes from SdkContext's user, not from the CommonService user that
        // supplied the tenant.
        User currentUser = SdkContext.getCurrentUser();
        adminOrg.setUpdateUser(currentUser.getUsername());

        return adminOrgGateway.updateOrg(adminOrg);

    }
}
