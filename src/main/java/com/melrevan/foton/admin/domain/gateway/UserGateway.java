/*
 * Declares the User persistence operations used by the user command executors. Single-row
 * operations take a User or an id and return a row count or the row. Wrapper-based ones return a
 * list, a count, one match, or a page of UserAdministrationCO.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;

import java.util.List;

/**
 * List and single lookups take a LambdaQueryWrapper, while selectUserCount takes a string-based
 * QueryWrapper.
 */
public interface UserGateway {
    int insert(User user);

    /**
     * UserUpdateCmdExe treats a result below 1 as a failed update and throws.
     */
    int updateUserById(User user);

    /**
     * UserDeleteUserCmdExe treats a result below 1 as an unknown user and throws before it removes
     * role links.
     */
    int deleteUserById(Long id);

    User selectById(Long id);

    List<User> selectUserList(LambdaQueryWrapper<User> queryWrapper);

    /**
     * Returns a boxed Long. UserUpdateCmdExe stores it as a long and treats any value above 0 as a
     * taken username.
     */
    Long selectUserCount(QueryWrapper<User> queryWrapper);

    User selectUser(LambdaQueryWrapper<User> queryWrapper);

    IPage<UserAdministrationCO> selectUserManagementList(Page<UserAdministrationCO> page, UserManagementCmd userManagementCmd);

    UserAdministrationInfoCO queryUserManagementInfoById(Long id);
}
