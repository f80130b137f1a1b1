/*
 * Returns one page of members matching the request, limited to the caller's tenant. The
 * organisation comes from the request or, if the request has none, from the current user. A single
 * role id, if given, becomes a one-element role list in the filter.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.dto.AdminMeberCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AdminMemberPageCmdExe {

    @Resource
    AdminMemberGateway adminMemberGateway;
    @Resource
    CommonService commonService;


    public IPage<AdminMemberDO> execute(AdminMeberCmd adminMeberCmd) {
        Long orgId = adminMeberCmd.getOrgId();
        Long role = adminMeberCmd.getRole();
        User user = commonService.getCurrentUser();
        Long current  = adminMeberCmd.getCurrent();
        Long size = adminMeberCmd.getSize();
        // Both paging values are required, and a null in either gives ERROR_POST_PARAM.
        if (Objects.isNull(current) || Objects.isNull(size)){
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        AdminMemberDO adminMemberDO = new AdminMemberDO();
        // The ids set inside this block are replaced after the property copy. What carries through
        // is the local orgId, which falls back to the user's organisation.
        if (Objects.isNull(orgId)) {
            orgId = user.getOrgId();
            if (Objects.isNull(orgId)) {
                adminMemberDO.setTenantId(user.getTenantId());
            }
            adminMemberDO.setOrgId(orgId);
        }
        // Spring's copy also writes null properties, so orgId and tenantId are set again
        // afterwards to keep the fallback and force the caller's tenant.
        BeanUtils.copyProperties(adminMeberCmd,adminMemberDO);
        adminMemberDO.setOrgId(orgId);
        adminMemberDO.setTenantId(user.getTenantId());
        // The request's name is passed into the filter through its id field.
        adminMemberDO.setId(adminMeberCmd.getName());
        if(!Objects.isNull(role)) {
            List<Long> list = new ArrayList<>();
            list.add(role);
            adminMemberDO.setRoleIdList(list);
        }
        // A size equal to Constant.LONG_ZORE is replaced by Constant.DEFAULT_SIZE; any other size,
        // and current, are used as given.
        Page<AdminMemberDO> page = new Page(current, Objects.equals(Constant.LONG_ZORE,size)?Constant.DEFAULT_SIZE:size);
        return adminMemberGateway.page(page, adminMemberDO);
    }
}
