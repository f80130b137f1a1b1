/*
 * MyBatis mapper for User that adds named queries on top of the generic BaseMapper CRUD. Each
 * declared method is bound by its name to a SQL statement.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;
import com.melrevan.foton.admin.dto.UserCmd;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserDao extends BaseMapper<User> {

    List<UserCmd> selectUserList(UserCmd userFilter);

    Long selectUserCount(UserCmd userCountQueryFilter);

    Integer insertUser(User user);

    User selectUserByUserName(String username);

    User selectUserByAccountAndPwd(@Param("username") String username,
                                   @Param("password") String password);

    /**
     * Passing the Page object lets MyBatis-Plus apply paging and fill in the total; inside the SQL
     * the filter is reached as cmd.
     */
    IPage<UserAdministrationCO> selectUserManagementList(@Param("page") Page<UserAdministrationCO> page,
                                                         @Param("cmd") UserManagementCmd userManagementCmd);

    UserAdministrationInfoCO queryUserManagementInfoById(@Param("id") Long id);
}
