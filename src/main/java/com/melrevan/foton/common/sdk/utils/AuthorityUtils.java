/*
 * Stores and reads login sessions in Redis and resolves the current user from the request or from
 * Spring Security. A session is two keys with the same lifetime: <jwtKey>:<token> holds the user
 * and <usernameKey>:<username> holds the token. putCurrentUser or putPrefixUser writes them,
 * resetExpire renews them, and checkToken and the token-based readers read them. init publishes
 * the bean and its Redis template into static fields, and the Redis-backed static methods depend
 * on it having run. The two token readers convert stored JSONObject, Map or other values to User
 * with fastjson.
 */
package com.melrevan.foton.common.sdk.utils;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class AuthorityUtils {
    private static final Logger log = LoggerFactory.getLogger(AuthorityUtils.class);
    /**
     * Key prefix for token-to-user entries; with the default, token t1 gives
     * spatiotemporal:jwt:token:t1.
     */
    @Value("${spatiotemporal.cache.jwtKey:spatiotemporal:jwt:token}")
    private String jwtKey;

    /**
     * Key prefix for username-to-token entries; with the default, user u1 gives
     * spatiotemporal:username:u1.
     */
    @Value("${spatiotemporal.cache.usernameKey:spatiotemporal:username}")
    private String usernameKey;

    /**
     * Session lifetime in seconds, used both when writing and when renewing keys; the default is
     * 30 minutes.
     */
    @Value("${spatiotemporal.cache.expire:1800}")
    private int expire;

    /**
     * Read only through needResume; resetExpire itself does not check it.
     */
    @Value("${spatiotemporal.cache.delayExpireByAccess:false}")
    private boolean resume;


    static {
        // Clears SkipTransientField in fastjson's global default features, so every later
        // JSON.toJSONString in the JVM also writes transient fields, including the round-trips
        // used to convert cached users.
        JSON.DEFAULT_GENERATE_FEATURE = SerializerFeature.config(JSON.DEFAULT_GENERATE_FEATURE, SerializerFeature.SkipTransientField, false);
    }

    @Resource
    private RedisDao redisDao;
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;
    /**
     * Set only by init, together with instance; any method that uses either one needs init to have
     * run.
     */
    private static RedisTemplate<String, Object> staticDpRedisTemplate;
    private static AuthorityUtils instance;

    @PostConstruct
    public void init() {
        instance = this;
        instance.jwtKey = jwtKey;
        instance.usernameKey = usernameKey;
        instance.expire = expire;
        instance.redisDao = redisDao;
        staticDpRedisTemplate = dpRedisTemplate;
    }

    /**
     * Returns the token stored for this username, or null when there is none or it has expired;
     * the value is cast to String.
     */
    public static String checkToken(String username) {
        return (String) staticDpRedisTemplate.opsForValue().get(instance.usernameKey + ":" + username);
    }

    /**
     * Writes the session pair: token t1 and user u1 give <jwtKey>:t1 holding the user and
     * <usernameKey>:u1 holding t1, both expiring after expire seconds. Each block writes the same
     * two keys through a different handle; if one handle is missing, that is logged and the other
     * still writes.
     */
    public static void putCurrentUser(String token, UserDetails user) {
        if(instance.redisDao != null) {
            instance.redisDao.put(instance.jwtKey + ":" + token, user, instance.expire);
            instance.redisDao.put(instance.usernameKey + ":" + user.getUsername(), token, instance.expire);
        }else{
            log.error("AuthorityUtils.redisTemplate is null");
        }

        if(null!=staticDpRedisTemplate) {
            staticDpRedisTemplate.opsForValue().set(instance.jwtKey + ":" + token, user, instance.expire, TimeUnit.SECONDS);
            staticDpRedisTemplate.opsForValue().set(instance.usernameKey + ":" + user.getUsername(), token, instance.expire, TimeUnit.SECONDS);
        }else{
            log.error("AuthorityUtils.dpredisTemplate is null");
        }
    }
    /**
     * Works like putCurrentUser but puts prefix before the username in the second key, so prefix
     * app1- and user u1 give <usernameKey>:app1-u1; the token key is unchanged.
     */
    public static void putPrefixUser(String token, String prefix, UserDetails user) {
        if(instance.redisDao != null) {
            instance.redisDao.put(instance.jwtKey + ":" + token, user, instance.expire);
            instance.redisDao.put(instance.usernameKey + ":" + prefix + user.getUsername(), token, instance.expire);
        }else{
            log.error("AuthorityUtils.redisTemplate is null");
        }

        if(null!=staticDpRedisTemplate) {
            staticDpRedisTemplate.opsForValue().set(instance.jwtKey + ":" + token, user, instance.expire, TimeUnit.SECONDS);
            staticDpRedisTemplate.opsForValue().set(instance.usernameKey + ":" + prefix + user.getUsername(), token, instance.expire, TimeUnit.SECONDS);
        }else{
            log.error("AuthorityUtils.dpredisTemplate is null");
        }
    }
    /**
     * Reads the user for a token from dpRedisTemplate and converts it to User; an absent key,
     * whether never written or expired, throws BaseBusinessException with ERROR_TOKEN_EXPIRED.
     */
    public static UserDetails getCurrentUser4dp(String token) {
        UserDetails user =null;
        Object object=staticDpRedisTemplate.opsForValue().get(instance.jwtKey + ":" + token);
        if(null==object)   throw new BaseBusinessException(ReturnEnum.ERROR_TOKEN_EXPIRED);
        if( object instanceof JSONObject) {
            user= ((JSONObject) object).toJavaObject(User.class);
        }else if(object instanceof Map){
            user=JSON.parseObject(JSON.toJSONString(object),User.class);
        }else {
            user = JSONObject.parseObject(JSONObject.toJSONString(object),User.class);
        }
        return user;
    }

    /**
     * Does the same lookup through RedisDao. JSONObject and Map values are converted directly; any
     * other type makes getBean read the key a second time, returning null if the key expired in
     * between.
     */
    public static UserDetails getCurrentUser(String token) {
        Object user = instance.redisDao.get(instance.jwtKey + ":" + token);
        if(user==null){
            throw new BaseBusinessException(ReturnEnum.ERROR_TOKEN_EXPIRED);
        }
        //兼容 JSON化
        if(user instanceof JSONObject){
             return ((JSONObject)user).toJavaObject(User.class);
        }else if(user instanceof Map) {
            return JSON.parseObject(JSON.toJSONString(user), User.class);
        }
        user = instance.redisDao.getBean(instance.jwtKey + ":" + token, User.class);
        return (UserDetails)user;
    }

    /**
     * Prefers a portalUser request attribute, then the Spring Security principal. A principal that
     * is not UserDetails, such as a plain name, is wrapped in a new User carrying only that
     * username. Returns null outside a request or when there is no authentication.
     */
    public static UserDetails getCurrentUser() {
        Object o = null;
        if(RequestContextHolder.getRequestAttributes() != null) {
            HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
            if(request != null && request.getAttribute("portalUser") != null) {
                // A portalUser attribute that is not a UserDetails throws ClassCastException here.
                o = (UserDetails)request.getAttribute("portalUser");
            } else if(SecurityContextHolder.getContext().getAuthentication() != null) {
                Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
                if(principal instanceof UserDetails) {
                    o = principal;
                } else {
                    User _user = new User();
                    _user.setUsername(String.valueOf(principal));
                    o = _user;
                }
            }
        }

        return (UserDetails)o;
    }

    /**
     * Resolves the user the same way as getCurrentUser but casts to User at the end, so a
     * UserDetails principal of another class throws ClassCastException.
     */
    public static User getLoginUser() {
        Object o = null;
        if(RequestContextHolder.getRequestAttributes() != null) {
            HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
            if(request != null && request.getAttribute("portalUser") != null) {
                o = (UserDetails)request.getAttribute("portalUser");
            } else if(SecurityContextHolder.getContext().getAuthentication() != null) {
                Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
                if(principal instanceof UserDetails) {
                    o = principal;
                } else {
                    User _user = new User();
                    _user.setUsername(String.valueOf(principal));
                    o = _user;
                }
            }
        }

        return (User)o;
    }

    public static boolean needResume() {
        return instance.resume;
    }

    /**
     * Renews both session keys to the full expire from now, with user supplying the username for
     * the second key. The RedisDao path runs only when a ping answers PONG; the template path runs
     * whenever the template is set.
     */
    public static void resetExpire(String token, UserDetails user) {
        if(null != instance.redisDao && instance.redisDao.testConn()) {
            instance.redisDao.expire(instance.jwtKey + ":" + token, instance.expire);
            instance.redisDao.expire(instance.usernameKey + ":" + user.getUsername(), instance.expire);
        }

        if(null != staticDpRedisTemplate) {
            staticDpRedisTemplate.expire(instance.jwtKey + ":" + token, instance.expire, TimeUnit.SECONDS);
            staticDpRedisTemplate.expire(instance.usernameKey + ":" + user.getUsername(), instance.expire, TimeUnit.SECONDS);
        }
    }
}
