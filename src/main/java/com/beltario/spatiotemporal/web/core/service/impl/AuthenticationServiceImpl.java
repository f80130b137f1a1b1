package com.beltario.spatiotemporal.web.core.service.impl;

import com.melrevan.foton.common.sdk.utils.AuthorityUtils;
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
        // A missing entry raises UsernameNotFoundException. The cache holds the user's token
        // under "spatiotemporal:username:" plus the name, and the user under that token's key.
        Object token = redisDao.get("spatiotemporal:username:"+username);
        if (token == null || !redisDao.hasKey("spatiotemporal:jwt:token:" + token)) {
            throw new UsernameNotFoundException(username);
        }
        return AuthorityUtils.getCurrentUser(token.toString());
    }
}
