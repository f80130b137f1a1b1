package com.beltario.spatiotemporal.web.core.service.impl;

import com.melrevan.foton.common.sdk.utils.RedisDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * 认证 serviceImpl
 */
public class AuthenticationServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(AuthenticationServiceImpl.class);

    @Autowired
    private RedisDao redisDao;

    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // A missing entry raises UsernameNotFoundException. Whatever the cache holds
        // under "spatiotemporal:username:" plus the name is cast to UserDetails and returned.
        Object user = redisDao.get("spatiotemporal:username:"+username);
        if (user == null) {
            throw new UsernameNotFoundException(username);
        }
        return (UserDetails) user;
    }
}
