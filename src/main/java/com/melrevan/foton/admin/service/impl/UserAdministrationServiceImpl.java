/*
 * Spring service that answers user administration reads by passing a UserManagementCmd to one of
 * two command executors. The list executor returns a page of UserAdministrationCO rows, and the
 * info executor returns a single UserAdministrationInfoCO. Both results are returned unchanged,
 * and this class neither writes data nor keeps state.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.UserAdministrationService;
import com.melrevan.foton.admin.commond.user.UserManagementInfoCmdExe;
import com.melrevan.foton.admin.commond.user.UserManagementListCmdExe;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 用户管理：用户分页与详情（admin_user）
 */
@Service
public class UserAdministrationServiceImpl implements UserAdministrationService {

    @Resource
    private UserManagementListCmdExe userManagementListCmdExe;

    @Resource
    private UserManagementInfoCmdExe userManagementInfoCmdExe;

    @Override
    public IPage<UserAdministrationCO> getUserManagementList(UserManagementCmd userManagementCmd) {
        return userManagementListCmdExe.execute(userManagementCmd);
    }

    /**
     * Uses the same command type as the list call but returns one detail object instead of a page.
     */
    @Override
    public UserAdministrationInfoCO getUserInfo(UserManagementCmd userManagementCmd) {
        return userManagementInfoCmdExe.execute(userManagementCmd);
    }
}
