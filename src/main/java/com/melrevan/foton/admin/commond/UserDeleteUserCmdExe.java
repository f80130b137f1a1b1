/*
 * Deletes a user by id, then removes that user's role links and returns a success result with the
 * message for a completed delete.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.dto.UserCmd;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserDeleteUserCmdExe {
    @Resource
    private UserRoleGateway userRoleGateway;

    @Resource
    private UserGateway userGateway;

    public ReturnVO<Boolean> execute(UserCmd user) {
        long id = user.getId();
        //根据用户id删除用户相关信息
        int cnt = userGateway.deleteUserById(id);
        // If the user delete reports no row, error 602 is thrown and the role links are left in
        // place.
        if (cnt < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，删除用户信息失败。");
        }
        //删除用户与角色关系

        userRoleGateway.deleteUserRoleByUserId(id);
        return new ReturnVO<>(ReturnEnum.SUCCESS.getCode(), "删除成功");
    }
}
