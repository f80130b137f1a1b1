/*
 * Issues a token after a successful login. It builds JWT claims from the authenticated User's bean
 * properties, leaving out the password. It then caches the User in RedisDao, and in
 * dpRedisTemplate with a 3600-second expiry, under the configured prefix plus ":" plus the token.
 * Finally it writes the token in a success ReturnVO as JSON. The principal must be a User, or the
 * cast throws ClassCastException.
 */
package com.melrevan.foton.common.sdk.service;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.alibaba.fastjson.JSON;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cglib.beans.BeanMap;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * 认证成功返回token
 */
@Component
public class RestAuthenticationSuccessHandler implements AuthenticationSuccessHandler {

    /**
     * The default prefix applies when the property is missing; both caches use the same key,
     * prefix + ":" + token.
     */
    @Value("${spatiotemporal.cache.jwtKey:spatiotemporal:jwt:token}")
    private String jwtKey;
    @Autowired
    RedisDao redisDao;
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication)
            throws IOException, ServletException {
        // Headers are set before the body is written, because they cannot change once the writer
        // output commits the response.
        response.setHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Access-Control-Allow-Headers", "token, Accept, Origin, X-Requested-With, Content-Type, Last-Modified");

        User userDetails = (User) authentication.getPrincipal();
        // BeanMap exposes the User's getters as a map; copying it into a HashMap gives a map the
        // password entry can be removed from before signing.
        Map<String, Object> claims = new HashMap<String, Object>(BeanMap.create(userDetails));
        claims.remove("password");
        // The 3600 passed here matches the 3600-second expiry given to dpRedisTemplate below.
        String jwtToken = JwtTokenUtils.generateToken(userDetails.getUsername(), 3600, claims);
        redisDao.put(jwtKey + ":" + jwtToken, userDetails);
        // The second cache is written only when a template was injected.
        if (null != dpRedisTemplate) {
            dpRedisTemplate.opsForValue().set(jwtKey + ":" + jwtToken, userDetails, 3600, TimeUnit.SECONDS);
        }
        response.getWriter().write(JSON.toJSONString(new ReturnVO(ReturnEnum.SUCCESS, jwtToken)));
    }
}
