/*
 * Authenticates each request once before it reaches the controllers. The request passes untouched
 * when security mode is "disable", when the servlet path matches an SDK pass pattern, or when it
 * has no X-Token header and matches a permit-access pattern. Otherwise the token is parsed to a
 * username and compared with the token stored for that user. The check then caps concurrent
 * sessions per application in Redis, fills both the Spring Security context and SdkContext, and
 * may extend the token's expiry. Each rejection writes a JSON ReturnVO and stops the chain.
 */
package com.melrevan.foton.common.sdk.filter;

import com.beltario.spatiotemporal.web.core.config.security.SecurityProperties;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.melrevan.foton.common.sdk.config.ConstantsSDK;
import com.melrevan.foton.common.sdk.service.SdkContext;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.annotation.Order;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.stereotype.Component;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * controller请求拦截
 * @Title: JwtAuthenticationTokenFilter
 */
@Component
@Order(value = 1)
public class JwtAuthenticationTokenFilter extends OncePerRequestFilter {
    
    private static final Logger log = LoggerFactory.getLogger(JwtAuthenticationTokenFilter.class);
    
    @Autowired
    SecurityProperties securityProperties;

    @Autowired
    RedisDao redisDao;

    /**
     * Off by default, so checkSessionConnect accepts every user unless this is set to true.
     */
    @Value("${foton.session.ischeck:false}")
    private boolean isOpenSessionCheck;

    @Value("${foton.session.maxcount:10000}")
    private Integer maxSessionCount;

    @Value("${spatiotemporal.cache.usernameKey:spatiotemporal:username}")
    private String usernameKey;

    /**
     * Time to live, in seconds, of each per-user session key written to Redis.
     */
    @Value("${spatiotemporal.cache.expire:1800}")
    private int expire;

    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;
    
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {

        // The mode check runs first, so "disable" skips every later step, token parsing included.
        if ("disable".equals(securityProperties.getMode())) {
            filterChain.doFilter(request, response);

            return;
        }

        if(permitPassUrl(request.getServletPath())){
            filterChain.doFilter(request, response);
            return;
        }

        // Paths are matched against getServletPath, which leaves out the context path.
        String token = request.getHeader("X-Token");
        if (null == token) {
            if(permitAccess(request.getServletPath())){
                filterChain.doFilter(request, response);
                return;

            }
            sendError(request, response, ReturnEnum.ERROR_NO_AUTHORITY);

            return;
        }

        String username = JwtTokenUtils.parseToken(token);
        logger.debug("checking authentication " + username);
        // checkToken returns the token currently stored for the user. An empty result means none
        // is stored, so the request is rejected as expired.
        String userToken = AuthorityUtils.checkToken(username);
        if(StringUtils.isEmpty(userToken)) {
            sendError(request, response, ReturnEnum.ERROR_TOKEN_EXPIRED);
            return;
        }

        //校验用户是否在其他设备上登录，只允许一个用户在一个设备上登录
        if(!token.equals(userToken)) {
            sendError(request, response, ReturnEnum.ERROR_OTHER_DEVICE);
            return;
        }
        
        if (username != null) {
            // The session cap is checked before the user is loaded, so a rejected user never
            // reaches the security context.
            if (!checkSessionConnect(username)) {
                sendError(request, response, "500", "已达会话最大数量");
                return;
            }

            UserDetails userDetails = AuthorityUtils.getCurrentUser4dp(token);

            // When no user details come back, the chain still continues, but with no
            // authentication set.
            if (null != userDetails) {
                UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(
                        userDetails, null, userDetails.getAuthorities());
                authentication.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));
                logger.debug("authenticated user " + username + ", setting security context");
                SecurityContextHolder.getContext().setAuthentication(authentication);

              // The cast needs the UserDetails from getCurrentUser4dp to be a User, or it throws
              // ClassCastException.
              SdkContext.setCurrentUser((User) userDetails);

                if (AuthorityUtils.needResume()) {
                    AuthorityUtils.resetExpire(token, userDetails);
                }
            }

            filterChain.doFilter(request, response);
        } else {
            sendError(request, response, ReturnEnum.ERROR_NO_AUTHORITY);
        }
    }

    /**
     * Writes the ReturnVO as JSON and sets no HTTP status. Since the caller returns without
     * calling the chain, this body is the whole response.
     */
    private void sendError(HttpServletRequest request, HttpServletResponse response, ReturnEnum returnEnum) throws ServletException, IOException {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=utf-8");

        String failed = new String(JSON.toJSONString(new ReturnVO(returnEnum)).getBytes("utf-8"), "utf-8");
        log.error(failed);
        response.getWriter().write(failed);

    }
    
    private void sendError(HttpServletRequest request, HttpServletResponse response, String code, String msg) throws ServletException, IOException {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=utf-8");

        String failed = new String(JSON.toJSONString(new ReturnVO(code, msg)).getBytes("utf-8"), "utf-8");
        log.error(failed);
        response.getWriter().write(failed);

    }

    /**
     * sdk层通行地址
     * @param urlPath
     * @return
     */
    private boolean permitPassUrl(String urlPath){
        String[] permitAccess = ConstantsSDK.PASS_URL;
        if (null == permitAccess) {
            return false;
        }
        for (String url : permitAccess) {
            AntPathMatcher matcher = new AntPathMatcher();

            if (matcher.match(url, urlPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 安全配置中允许未携带token访问的地址
     * @param urlPath
     * @return
     */
    private boolean permitAccess(String urlPath){
        String[] permitAccess = securityProperties.getPermitAccess();
        if (null == permitAccess) {
            return false;
        }
        for (String url : permitAccess) {
            AntPathMatcher matcher = new AntPathMatcher();

            if (matcher.match(url, urlPath)) {
                return true;
            }
        }
        return false;
    }
    
    
    
    /**
     * Returns false only when session checking is on and the distinct user keys for this
     * application would exceed maxSessionCount. On success it (re)writes the caller's key with a
     * TTL of expire seconds.
     */
    private boolean checkSessionConnect(String username) {
        
        if (!isOpenSessionCheck) {
            return true;
        }
        String applicationName = SdkContext.getApplicationName();
        if (StringUtils.isEmpty(applicationName) || StringUtils.isEmpty(username)) {
            return true;
        }
        String key = usernameKey + ":" + username + ":" + applicationName;   
        Set<String> keys = this.dpRedisTemplate.keys(this.usernameKey + ":*:" + applicationName);
        // The caller's key is added to the set so that a user who already holds a session is not
        // counted twice. With maxSessionCount 2 and keys for a and b, user a gives size 2 and
        // passes. New user c gives size 3 and is rejected.
        keys.add(key);
        if (keys.size() > maxSessionCount) { // 已经达到最大会话数
            return false;
        } else { // 还未达到最大会话数
            this.dpRedisTemplate.opsForValue().set(key, applicationName, this.expire, TimeUnit.SECONDS);
            return true;
        }
    }

}
