/*
 * Deletes a user by id and then the user's role links in one transaction. If no user row is
 * deleted, it throws before the role links are touched. If the role deletion fails, the user
 * deletion is rolled back.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.dto.UserCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @see UserDeleteUserCmdExe
 * <P>
 * 根据id删除用户以及用户角色
 * </>
 */
@Service
public class UserDeleteUserCmdExe {

    @Resource
    private UserRoleGateway userRoleGateway;
    @Resource
    private UserGateway userGateway;

    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(UserCmd user) {
        // Unboxes the id into a long, so a command without an id throws NullPointerException
        // before any database call.
        long id = user.getId();
        int cnt = userGateway.deleteUserById(id);
        // A count below 1 means no user had that id. It is reported with the
        // PERMSSION_NAME_TENANT_NULL error.
        if (cnt < 1) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        RoleCmd roleCmd = new RoleCmd();
        roleCmd.setRoleId(user.getId());
        // Removes the role links only after the user row is gone, using the same id.
        userRoleGateway.deleteUserRoleByUserId(id);

        return new ReturnVO(ReturnEnum.SUCCESS);
    }
}
