/*
 * Gives the domain layer access to User rows through UserDao. It covers generic MyBatis-Plus
 * create, update, delete and wrapper queries, plus two custom SQL reads for user management: a
 * paged list filtered by UserManagementCmd and one detail record by id.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserDao;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.melrevan.foton.admin.domain.system.UserManagementCmd;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationCO;
import com.melrevan.foton.admin.domain.system.dataobject.UserAdministrationInfoCO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Thin pass-through to UserDao; counts and results come back unchanged.
 */
@Component
public class UserGatewayImpl implements UserGateway {

    @Resource
    private UserDao userDao;

    @Override
    public int insert(User user) {
        return userDao.insert(user);
    }

    @Override
    public int updateUserById(User user) {
        return userDao.updateById(user);
    }

    @Override
    public int deleteUserById(Long userId) {
        // Deletes by primary key and returns 0, without throwing, when no user has that id.
        return userDao.deleteById(userId);
    }

    @Override
    public User selectById(Long id) {
        // Returns null when no user has the id.
        return userDao.selectById(id);
    }

    @Override
    public List<User> selectUserList(LambdaQueryWrapper<User> eq) {
        return userDao.selectList(eq);
    }

    @Override
    public Long selectUserCount(QueryWrapper<User> qw) {
        // Counts rows matching qw; a wrapper with no conditions adds no WHERE clause and counts
        // every row.
        return userDao.selectCount(qw);
    }

    /**
     * The wrapper must match at most one user.
     */
    @Override
    public User selectUser(LambdaQueryWrapper<User> queryWrapper) {
        // Returns null when nothing matches.
        return userDao.selectOne(queryWrapper);
    }

    @Override
    public IPage<UserAdministrationCO> selectUserManagementList(Page<UserAdministrationCO> page, UserManagementCmd cmd) {
        // The page carries current page and size in and records and total out; cmd supplies the
        // filters the mapper SQL reads.
        return userDao.selectUserManagementList(page, cmd);
    }

    @Override
    public UserAdministrationInfoCO queryUserManagementInfoById(Long id) {
        // A single-row custom query, so it returns null when no row matches the id.
        return userDao.queryUserManagementInfoById(id);
    }
}
