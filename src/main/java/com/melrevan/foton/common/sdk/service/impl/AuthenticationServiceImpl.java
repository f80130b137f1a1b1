package com.melrevan.foton.common.sdk.service.impl;

import com.melrevan.foton.common.sdk.service.IAuthenticationService;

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
            Object object = dpRedisTemplate.opsForValue().get("spatiotemporal:username:" + username);
            if (null != object && object instanceof UserDetails) {
				userDetails = (UserDetails) object;
			}
        }
        if (null == userDetails) {
            throw new UsernameNotFoundException(username);
        }
        return userDetails;
    }
}
