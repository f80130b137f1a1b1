/*
 * Returns one page of admin users for the current user's tenant. execute builds an AdminUserDO
 * filter from the command: user name and tenant always, and user type and enabled flag only when
 * they pass the checks below. It then sizes the page and asks the gateway for that page within the
 * tenant id. Records without a user name get a visitor label built from their phone.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class AdminUserListCmdExe {
    @Resource
    private AdminUserGateway adminUserGateway;
    @Resource
    private CommonService commonService;


    public IPage<AdminUserDO> execute(AdminUserCmd appInfoCmd) {
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        // A user without a tenant gets an empty page rather than an error. This check runs before
        // the null-command check, so a null command from such a user also gets an empty page.
        if (null == tenantId) {
            return new Page<>();
        }
        if (Objects.isNull(appInfoCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        AdminUserDO adminUser = new AdminUserDO();
        adminUser.setUserName(appInfoCmd.getUserName());
        adminUser.setTenant(appInfoCmd.getTenant());
        // A user type equal to Constant.USER_TYPE_THEN is left unset, so that value means no
        // user-type filter.
        if (!Objects.isNull(appInfoCmd.getUserType()) && !appInfoCmd.getUserType().equals(Constant.USER_TYPE_THEN)) {
            adminUser.setUserType(appInfoCmd.getUserType());
        }
        // The enabled flag is used as a filter only when it is below Constant.TEW; other values
        // mean no filter.
        if (!Objects.isNull(appInfoCmd.getIsEnabled()) && appInfoCmd.getIsEnabled() < Constant.TEW) {
            adminUser.setIsEnabled(appInfoCmd.getIsEnabled());
        }
        long current = appInfoCmd.getCurrent();
        long size = appInfoCmd.getSize();
        // A size equal to Constant.LONG_ZORE falls back to Constant.DEFAULT_SIZE; any other size
        // is passed through unchanged.
        Page<AdminUser> appInfoPage = new Page<>(current, Objects.equals(Constant.LONG_ZORE, size) ? Constant.DEFAULT_SIZE.longValue() : size);
        IPage<AdminUserDO> adminUserDOIPage = adminUserGateway.selectAdminUserPage(appInfoPage, adminUser, tenantId);
        List<AdminUserDO> records = adminUserDOIPage.getRecords();
        for (AdminUserDO record : records) {
            // Blank names (null, empty or whitespace) become "游客-" plus the phone, so phone 12345
            // gives "游客-12345". The records are changed inside the returned page itself.
            if(StringUtils.isBlank(record.getUserName())){
                record.setUserName("游客-"+record.getPhone());
            }
        }
        return adminUserDOIPage;
    }


}
