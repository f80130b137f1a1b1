package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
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
}
