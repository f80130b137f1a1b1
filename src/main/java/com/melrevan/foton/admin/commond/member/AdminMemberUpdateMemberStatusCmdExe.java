/*
 * Sets a member's enabled flag from a command carrying the member id and the new isEnabled value,
 * rejecting the call with ERROR_POST_PARAM when either is null.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.dto.AdminMeberCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 修改成员的状态
 */
@Service
public class AdminMemberUpdateMemberStatusCmdExe {


    @Resource
    AdminMemberGateway adminMemberGateway;

    public void execute(AdminMeberCmd adminMeberCmd) {
        Long id = adminMeberCmd.getId();
        Integer isEnabled = adminMeberCmd.getIsEnabled();
        // Both are checked only for null, so any integer is accepted for isEnabled.
        if (Objects.isNull(id) || Objects.isNull(isEnabled)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // The update matches on id alone and sets only isEnabled, so the row's other columns keep
        // their values.
        LambdaUpdateWrapper<AdminMember> wrapper = new LambdaUpdateWrapper();
        wrapper.eq(BaseEntity::getId, id);
        wrapper.set(AdminMember::getIsEnabled, isEnabled);
        adminMemberGateway.updatetByLambdaWrapp(wrapper);
    }


}
