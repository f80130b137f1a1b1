/*
 * Organisation service scoped to the current tenant. The list queries filter by the logged-in
 * user's tenant, while save, update and tree building go to executor beans. deleteOrg runs
 * deleteOrgTips first and turns any non-success code into a business exception, so the same checks
 * serve both a pre-delete prompt and the delete itself. Extending ServiceImpl over OrgDao and Org
 * also gives the class generic Org CRUD alongside the AdminOrg gateway calls.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IAdminOrgService;
import com.melrevan.foton.admin.commond.org.AdminOrgSaveCmdExe;
import com.melrevan.foton.admin.commond.org.AdminOrgTreeCmdExe;
import com.melrevan.foton.admin.commond.org.AdminOrgUpdateCmdExe;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminOrgGateway;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.dto.AdminOrgDetailCmd;
import com.melrevan.foton.admin.dto.AdminOrgInfoCmd;
import com.melrevan.foton.admin.dto.AdminOrgListCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.OrgDao;
import com.melrevan.foton.admin.service.CommonService;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 当前租户的组织机构（部门）
 */
@Service
public class AdminOrgServiceImpl extends ServiceImpl<OrgDao, Org> implements IAdminOrgService {

    @Resource
    private AdminOrgSaveCmdExe adminOrgSaveCmdExe;

    @Resource
    private AdminOrgUpdateCmdExe adminOrgUpdateCmdExe;

    @Resource
    private AdminOrgTreeCmdExe adminOrgTreeCmdExe;

    @Resource
    private AdminOrgGateway adminOrgGateway;

    @Resource
    private AdminMemberGateway adminMemberGateway;

    @Resource
    private CommonService commonService;

    @Override
    public List<AdminOrg> queryOrgList(AdminOrgListCmd orgListCmd) {
        // orgListCmd is never read; only the tenant filter limits the result.
        return adminOrgGateway.selectAdminOrgList(tenantOrgs());
    }

    @Override
    public List<AdminOrg> queryAllOrg() {
        // Uses the same tenant filter as queryOrgList; only the gateway query differs.
        return adminOrgGateway.queryAllOrg(tenantOrgs());
    }

    @Override
    public Boolean saveOrg(AdminOrgInfoCmd adminOrgInfoCmd) {
        return adminOrgSaveCmdExe.execute(adminOrgInfoCmd);
    }

    @Override
    public AdminOrgDetailCmd queryDetail(Long id) {
        AdminOrgDetailCmd detail = new AdminOrgDetailCmd();
        // Properties are copied by matching names. If the gateway returns null for an unknown id,
        // Spring's copyProperties rejects the null source with an IllegalArgumentException.
        BeanUtils.copyProperties(adminOrgGateway.selectById(id), detail);
        return detail;
    }

    @Override
    public Boolean updateOrg(AdminOrgInfoCmd adminOrgInfoCmd) {
        return adminOrgUpdateCmdExe.execute(adminOrgInfoCmd);
    }

    /**
     * 有子机构或有已确认的成员时不能删除
     */
    @Override
    public Boolean deleteOrg(Long id) {
        ReturnVO tips = deleteOrgTips(id);
        // Success is tested by calling equals on the success code, so any other code, including a
        // null one, blocks the delete.
        if (!ReturnEnum.SUCCESS.getCode().equals(tips.getCode())) {
            throw new BaseBusinessException(tips.getCode(), tips.getMessage());
        }
        return adminOrgGateway.deleteOrg(id);
    }

    @Override
    public List<AdminOrg> queryChildOrg(Long id) {
        return adminOrgGateway.selectChildOrg(id);
    }

    @Override
    public Set<Integer> queryAllLevel() {
        return adminOrgGateway.selectAllLevel();
    }

    @Override
    public List<AdminOrg> queryOrgListTree(AdminOrgListCmd orgListCmd) {
        // The tree executor receives the command, unlike the two flat lists, which ignore theirs.
        return adminOrgTreeCmdExe.execute(orgListCmd);
    }

    /**
     * 能否删除：有子机构、有已确认的成员时给出对应的提示码，否则为成功
     */
    @Override
    public ReturnVO deleteOrgTips(Long id) {
        // Children are checked before members, so an org that has both reports the child-org code.
        if (adminOrgGateway.selectByParentId(id)) {
            return new ReturnVO(CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getMessage());
        }
        // The gateway takes a collection of org ids, so the single id is wrapped in a one-element
        // set.
        if (adminMemberGateway.selectUserByOrg(Collections.singleton(id))) {
            return new ReturnVO(CommonEnum.USER_STOP_DELETE_ORG_THE_SAME.getCode(), CommonEnum.USER_STOP_DELETE_ORG_THE_SAME.getMessage());
        }
        return new ReturnVO(ReturnEnum.SUCCESS);
    }

    /**
     * Built fresh on every call, so the tenant comes from whoever is logged in at that moment.
     */
    private LambdaQueryWrapper<AdminOrg> tenantOrgs() {
        return Wrappers.<AdminOrg>lambdaQuery().eq(AdminOrg::getTenantId, commonService.getCurrentUser().getTenantId());
    }
}
