/*
 * Deletes a member by id, then deletes every role link whose memberId equals that id.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.system.AdminMemberRoleRel;
import com.melrevan.foton.admin.dto.AdminMeberCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminMemberDeleteCmdExe {
    @Resource
    AdminMemberGateway adminMemberGateway;

    public void execute(AdminMeberCmd adminMeberCmd) {
        Long id = adminMeberCmd.getId();
        // Only id is read from the request, and a null id is rejected before anything is deleted.
        if (Objects.isNull(id)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        adminMemberGateway.deleteAdminMembe(id);
        // Role links are matched by member id alone, with no tenant condition.
        adminMemberGateway.deleteAdminMemberRoleRelByWrapper(new LambdaQueryWrapper<AdminMemberRoleRel>()
                .eq(AdminMemberRoleRel::getMemberId, id));
    }
}
