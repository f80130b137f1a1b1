/*
 * Runs a paged user-management query. It builds a MyBatis-Plus page from the command's page number
 * and size, has the gateway fill it, and returns that same page object.
 */
package com.melrevan.foton.admin.commond.user;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @see UserManagementListCmdExe
 * <P>
 * 查询用户管理列表
 * </>
 */
@Service
public class UserManagementListCmdExe {
    @Resource
    private UserGateway userGateway;

    public IPage<UserAdministrationCO> execute(UserManagementCmd userManagementCmd) {
        // MyBatis-Plus pages start at 1, so pageNumber 2 with pageSize 20 asks for rows 21 to 40.
        Page<UserAdministrationCO> page = new Page<>(userManagementCmd.getPageNumber(), userManagementCmd.getPageSize());
        // 分页结果写入 page
        userGateway.selectUserManagementList(page, userManagementCmd);
        return page;
    }
}
