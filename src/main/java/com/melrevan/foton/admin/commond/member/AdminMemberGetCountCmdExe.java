/*
 * Reports how many confirmed members the caller's tenant has and how many more it may add under
 * its member capacity. The tenant id comes from the current user, the capacity from the tenant
 * record, and the count from members in the agreed confirm state. The two numbers are returned
 * together in one AdminMemberDO.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminMemberGetCountCmdExe {

    @Resource
    AdminMemberGateway adminMemberGateway;

    @Resource
    TenantGateway tenantGateway;
    @Resource
    CommonService commonService;

    public AdminMemberDO execute() {
       Long tenantId =commonService.getCurrentUser().getTenantId();
       // A user without a tenant is treated the same as a user who is not an admin.
       if (Objects.isNull(tenantId)){
           throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
       }
       Tenant tenant = tenantGateway.selectById(tenantId);
       if (Objects.isNull(tenant)){
           throw new BaseBusinessException(CommonEnum.TENANT_IS_NULL.getCode(), CommonEnum.TENANT_IS_NULL.getMessage());
       }
       Long totalCount = tenant.getMemberCapacity();
       // A missing or zero capacity is rejected with an error instead of being reported as zero
       // free places.
       if (Objects.isNull(totalCount) || totalCount == 0){
           throw new BaseBusinessException(CommonEnum.MEMBER_TOTAL_COUNT_INSUFFICIENT.getCode(), CommonEnum.MEMBER_TOTAL_COUNT_INSUFFICIENT.getMessage());
       }
       AdminMemberDO adminMemberDO = new AdminMemberDO();
       // Only members whose isConfirm equals the status of IsConfimEnum.AGREE are counted, so
       // members in other confirm states do not use up capacity.
       long numberAddedCount = adminMemberGateway.queryAdminMemberCountByTenant(new LambdaQueryWrapper<AdminMember>()
                .eq(CommonEntity::getTenantId,tenantId)
                .eq(AdminMember::getIsConfirm,IsConfimEnum.AGREE.getStatus()));
       // Free places are capacity minus counted members: a capacity of 20 with 7 agreed members
       // gives 7 added and 13 addible.
       long numberAddibleaCount = totalCount - numberAddedCount;
       adminMemberDO.setNumberAddedCount(numberAddedCount);
       adminMemberDO.setNumberAddibleaCount(numberAddibleaCount);
       return adminMemberDO;
    }
}
