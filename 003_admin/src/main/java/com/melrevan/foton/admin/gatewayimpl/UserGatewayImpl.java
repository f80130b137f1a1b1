package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserDao;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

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
        return userDao.deleteById(userId);
    }

    @Override
    public User selectById(Long id) {
        return userDao.selectById(id);
    }

    @Override
    public List<User> selectUserList(LambdaQueryWrapper<User> eq) {
        return userDao.selectList(eq);
    }

    @Override
    public Long selectUserCount(QueryWrapper<User> qw) {
        return userDao.selectCount(qw);
    }

    /**
     * The wrapper must match at most one user.
     */
    @Override
    public User selectUser(LambdaQueryWrapper<User> queryWrapper) {
        return userDao.selectOne(queryWrapper);
    }
}
