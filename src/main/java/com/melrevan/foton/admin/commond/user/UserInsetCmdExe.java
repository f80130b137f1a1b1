/*
 * Passes a user straight to the gateway insert and returns its row count, with no validation,
 * duplicate check, role links or tenant record.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.melrevan.foton.admin.domain.gateway.UserGateway;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @see UserInsetCmdExe
 * <P>
 * 创建用户
 * </>
 */
@Service
public class UserInsetCmdExe {
    @Resource
    private UserGateway userGateway;

    /**
     * 新增用户
     *
     * @param  user
     * @return 新增行数
     */
    public int execute(User user) {
        return userGateway.insert(user);
    }
}
