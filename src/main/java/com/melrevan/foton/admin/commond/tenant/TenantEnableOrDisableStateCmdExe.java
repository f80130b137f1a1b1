/*
 * Switches a tenant between enabled (1, shown as enabled) and disabled (0, shown as stopped). It
 * loads the tenant by id, overwrites isEnabled and the update audit fields, and saves it through
 * updateById. The result depends on the affected row count.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.Date;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: enable为1表示租户可用 在页面上显示的是启用 enable为0 时表示租户不可用，在页面上会显示停用
 */
@Service
public class TenantEnableOrDisableStateCmdExe {

    @Autowired
    private TenantGateway tenantGateway;

    /**
     * @Description: 停用 or 启用租户
     * @Param: 租户的id or 是否停用
     **/
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(TenantCmd tenantCmd) {
        // Both a null command and an id with no tenant row map to the same
        // PERMSSION_NAME_TENANT_NULL error.
        if (Objects.isNull(tenantCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //获取当前用户
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        //根据租户的ID 获取租户信息
        Tenant tenant = tenantGateway.selectById(tenantCmd.getId());
        if (Objects.isNull(tenant)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // The flag is taken from the command as given; this method does not restrict it to 0 or 1.
        tenant.setIsEnabled(tenantCmd.getIsEnabled());
        // The updater name comes from AuthorityUtils.getCurrentUser() cast to User, not from
        // CommonService as in the add command.
        tenant.setUpdateUser(currentUser.getUsername());
        tenant.setUpdateTime(new Date());
        //存入到数据库中
        Integer i = tenantGateway.updateById(tenant);
        // Zero updated rows give ERROR_CRON rather than FAILED.
        return i > Constant.ZERO ? new ReturnVO<>(ReturnEnum.SUCCESS) : new ReturnVO<>(ReturnEnum.ERROR_CRON);
    }


}
