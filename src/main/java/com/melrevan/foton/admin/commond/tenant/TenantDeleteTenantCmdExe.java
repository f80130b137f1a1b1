/*
 * Deletes a tenant in one transaction, together with its package relations and its admin members.
 * All three deletes are keyed by the command's tenant id, and only the tenant delete count decides
 * the result.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.gateway.TenantPackageRelGateway;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 删除租户和其功能包之间的关联关系
 */
@Service
public class TenantDeleteTenantCmdExe {

    @Autowired
    private TenantGateway tenantGateway;

    @Resource
    private TenantPackageRelGateway tenantPackageRelGateway;

    @Resource
    private AdminMemberGateway adminMemberGateway;
    /**
    * @Description: 删除租户
     */

    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(TenantCmd tenantCmd){
        Long id = tenantCmd.getId();
        // A null id is rejected before any delete, so no delete-by-tenant call runs with a null
        // key.
        if (Objects.isNull(id)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //从功能包租户关联表 删除 数据
        tenantPackageRelGateway.deleteRelByTenantId(id);
        // 删除租户的返回值
        Integer tenantDeleteFlag = tenantGateway.deleteById(id);
        //删除租户管理员表 admin_member
        adminMemberGateway.deleteAdminMembeByTenantId(id);
        // The relation and member deletes run whatever the tenant delete returned. FAILED is
        // returned without throwing, so the transaction still commits those deletes.
        if (tenantDeleteFlag <= Constant.ZERO) {
            return new ReturnVO<>(ReturnEnum.FAILED);
        }
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }


}
