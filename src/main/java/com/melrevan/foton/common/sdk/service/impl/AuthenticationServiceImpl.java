/*
 * Implements Spring Security's user lookup against the Redis session store that AuthorityUtils
 * writes. The username key yields a token, the token key must still exist, and the user is then
 * loaded from it. An empty username, a missing token or an expired session all end in
 * UsernameNotFoundException.
 */
package com.melrevan.foton.common.sdk.service.impl;

import com.melrevan.foton.common.sdk.service.IAuthenticationService;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class AuthenticationServiceImpl implements IAuthenticationService {


    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        UserDetails userDetails = null;
        if (StringUtils.isNotEmpty(username)) {
            // 用户名键存的是该用户的 token，用户信息存在 token 的键下
            Object token = dpRedisTemplate.opsForValue().get("spatiotemporal:username:" + username);
            if (null != token && Boolean.TRUE.equals(dpRedisTemplate.hasKey("spatiotemporal:jwt:token:" + token))) {
				userDetails = AuthorityUtils.getCurrentUser4dp(token.toString());
			}
        }
        if (null == userDetails) {
            throw new UsernameNotFoundException(username);
        }
        return userDetails;
    }
}
