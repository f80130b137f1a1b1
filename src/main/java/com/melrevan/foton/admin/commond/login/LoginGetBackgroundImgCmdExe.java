/*
 * Resolves the login background image for a tenant: it finds tenants whose URL equals the given
 * tenant URL and turns the first match's cover URL into a complete URL through CommonService.
 */
package com.melrevan.foton.admin.commond.login;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginGetBackgroundImgCmdExe {

    @Autowired
    TenantGateway tenantGateway;

    @Autowired
    CommonService commonService;

    public String execute(LoginCmd cmd) {

        String tenantUrl = cmd.getTenantUrl();
        // Blank, empty or null URLs all fail here, so the query always runs with a non-blank
        // value.
        if (StringUtils.isBlank(tenantUrl)) {
            throw new BaseBusinessException(CommonEnum.TENANT_URL_IS_NULL.getCode(), CommonEnum.TENANT_URL_IS_NULL.getMessage());

        }
        //查询租户数据
        List<Tenant> selectList = tenantGateway.selectList(new LambdaQueryWrapper<Tenant>().eq(Tenant::getUrl, tenantUrl));

        // No matching tenant yields the background-image-missing error rather than a tenant error;
        // when several tenants share the URL, only the first row returned is used.
        if (selectList.isEmpty()) {
            throw new BaseBusinessException(CommonEnum.TENANT_BACKGROUD_IMG_IS_NULL.getCode(), CommonEnum.TENANT_BACKGROUD_IMG_IS_NULL.getMessage());

        }
        return commonService.getCompleteUrl(selectList.get(0).getCoverUrl());
    }
}
