/*
 * Checks, before a delete and without changing any data, whether a role still has users. It
 * rejects a null command, counts the members bound to the role id through AdminMemberGateway and
 * throws ROLE_MEMBER_EXIT if the count is above zero. Otherwise it returns a SUCCESS result.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 删除之前判断当前角色下面是否有用户
 */

@Service
public class RoleDeleteTipCmdExe {

    private final static Logger log = LoggerFactory.getLogger(RoleDeleteTipCmdExe.class);

    @Resource
    private AdminMemberGateway adminMemberGateway;

    public ReturnVO execute(RoleCmd role) {

        if (Objects.isNull(role)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }

        //判断当前角色下用户是否存在
        Long count = adminMemberGateway.selectCountByRoleId(role.getId() );
        // RoleDeleteCmdExe enforces the same member-count rule again, so passing this check does
        // not skip that one if a member is bound between the two calls.
        if (count > 0) {
            throw new BaseBusinessException(CommonEnum.ROLE_MEMBER_EXIT.getCode(),
                    CommonEnum.ROLE_MEMBER_EXIT.getMessage());
        }
        return new ReturnVO(ReturnEnum.SUCCESS);

    }
}
