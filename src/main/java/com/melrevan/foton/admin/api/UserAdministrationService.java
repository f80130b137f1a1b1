package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;

/**
 * 用户管理
 */
public interface UserAdministrationService {

    /**
     * 用户分页列表
     * @param userManagementCmd 页码与每页条数
     * @return 用户分页
     */
    IPage<UserAdministrationCO> getUserManagementList(UserManagementCmd userManagementCmd);

    /**
     * 用户详情
     * @param userManagementCmd 用户id
     * @return 用户详情
     */
    UserAdministrationInfoCO getUserInfo(UserManagementCmd userManagementCmd);
}
