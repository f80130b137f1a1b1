/*
 * Keeps logged-in sessions in a cache through RedisDao, with two entries per login: the token key
 * holds the user details and the username key holds the token, both given the same expiry. Spring
 * builds the component and init stores it in a static field, so every static method reads the
 * injected settings through that instance; a call made before the bean is initialised finds it
 * null. The put methods write both entries, checkToken reads the username entry,
 * getCurrentUser(token) rebuilds a User from the token entry, and resetExpire renews both entries
 * when needResume is true. The no-argument getCurrentUser reads the request or the security
 * context rather than the cache.
 */
package com.beltario.spatiotemporal.web.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 *  认证工具类
 */
@Component
public class AuthorityUtils {

    static {
        // Clears fastjson's SkipTransientField bit in the JVM-wide default features, so transient
        // fields are included whenever JSON.toJSONString is used with the defaults, anywhere in
        // the process.
        JSON.DEFAULT_GENERATE_FEATURE = SerializerFeature.config(JSON.DEFAULT_GENERATE_FEATURE, SerializerFeature.SkipTransientField, false);
    }

    private static final Logger log = LoggerFactory.getLogger(AuthorityUtils.class);


    /**
     * Key prefix for the token entry; with token "abc" the full key is
     * "spatiotemporal:jwt:token:abc".
     */
    @Value("${spatiotemporal.cache.jwtKey:spatiotemporal:jwt:token}")
    private String jwtKey;

    /**
     * Key prefix for the username entry; user "alice" maps to "spatiotemporal:username:alice".
     */
    @Value("${spatiotemporal.cache.usernameKey:spatiotemporal:username}")
    private String usernameKey;

    /**
     * Expiry handed to both put and expire calls, so both entries of one login lapse together.
     */
    @Value("${spatiotemporal.cache.expire:1800}")
    private int expire;

    @Value("${spatiotemporal.cache.delayExpireByAccess:false}")
    private boolean resume;

    @Resource
    private RedisDao redisDao;

    private static AuthorityUtils instance;

    /**
     * Runs after injection and exposes this bean to the static methods.
     */
    @PostConstruct
    public void init() {
        this.instance = this;
        this.instance.jwtKey = this.jwtKey;
        this.instance.usernameKey = this.usernameKey;
        this.instance.expire = this.expire;
        this.instance.redisDao = this.redisDao;
    }

    /**
     * 查看该用户的 jwttoken（校验是否处于登陆状态）
     *
     * @param username 用户名
     * @return
     */
    public static String checkToken(String username) {
        // The cast assumes a String value, which is what the put methods store under this key.
        return (String) instance.redisDao.get(instance.usernameKey + ":" + username);
    }

    /**
     * 新增用户登陆信息（ 如果存在则覆盖 , 新增 jwttoken 信息）
     *
     * @param token 令牌
     * @param user    用户信息
     */
    public static void putCurrentUser(String token, UserDetails user) {
        JSONObject.toJSONString(user);
        if (instance.redisDao != null) {
            // Writing over an existing login replaces the username entry, but the previous token's
            // entry is not deleted here and remains until it expires.
            instance.redisDao.put(instance.jwtKey + ":" + token, user, instance.expire);
            instance.redisDao.put(instance.usernameKey + ":" + user.getUsername(), token, instance.expire);
        } else {
            instance.log.error("AuthorityUtils.redisTemplate is null");
        }

    }


    /**
     * 新增用户登陆信息（ 如果存在则覆盖 , 新增 jwttoken 信息）
     *
     * @param token 令牌
     * @param user    用户信息
     */
    public static void putPrefixUser(String token, String prefix, UserDetails user) {
        JSONObject.toJSONString(user);
        if (instance.redisDao != null) {
            instance.redisDao.put(instance.jwtKey + ":" + token, user, instance.expire);
            // The prefix goes between the key and the name: prefix "app-" with user "alice" gives
            // "spatiotemporal:username:app-alice", so checkToken("alice") does not find it.
            instance.redisDao.put(instance.usernameKey + ":" + prefix + user.getUsername(), token, instance.expire);
        } else {
            instance.log.error("AuthorityUtils.redisTemplate is null");
        }
    }

    /**
     * 获取登录用户信息
     *
     * @param token 令牌
     * @return
     */
    public static UserDetails getCurrentUser(String token) {
        Object user = (Object) instance.redisDao.get(instance.jwtKey + ":" + token);
        // A missing token entry is reported to the caller as an expired token.
        if (null == user)
            throw new BaseBusinessException(ReturnEnum.ERROR_TOKEN_EXPIRED);
        // This check must come before the Map one, because a fastjson JSONObject is itself a Map.
        if (user instanceof JSONObject) {
            return ((JSONObject) user).toJavaObject(User.class);
        } else if (user instanceof Map) {

            // Other maps are written out as JSON text and parsed back, which maps their keys onto
            // User fields.
            String json = JSON.toJSONString((Map<String, Object>) user);
            return JSON.parseObject(json, User.class);
        }
        // Fallback for any other stored form: reads the same key again and lets RedisDao convert
        // it to User.
        return (User) instance.redisDao.getBean(instance.jwtKey + ":" + token, User.class);
    }

    /**
     * 获取上下文当前用户信息
     *
     * @return
     */
    public static UserDetails getCurrentUser() {
        UserDetails user = null;
        if (RequestContextHolder.getRequestAttributes() != null) {
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

            // A "portalUser" request attribute takes priority over the Spring Security
            // authentication.
            if (request != null && request.getAttribute("portalUser") != null) {
                user = (UserDetails) request.getAttribute("portalUser");
            } else if (SecurityContextHolder.getContext().getAuthentication() != null) {
                Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
                if (principal instanceof UserDetails) {
                    user = (UserDetails) principal;
                } else {
                    // A principal that is not UserDetails, such as a plain name string, is wrapped
                    // in a User that has only its username set.
                    User dummy = new User();
                    dummy.setUsername(String.valueOf(principal));

                    user = dummy;
                }
            }
        }

        // Null when no request is bound to the thread or when neither source holds a user.
        return user;
    }



    /**
     * 是否延迟过期
     * @return
     */
    public static boolean needResume (){
        return instance.resume;
    }

    /**
     * 延迟过期
     */
    public static void resetExpire(String token, UserDetails user){
        // Both entries get the full expiry again, keeping the pair in step.
        instance.redisDao.expire(instance.jwtKey + ":" + token, instance.expire);
        instance.redisDao.expire(instance.usernameKey + ":" + user.getUsername(), instance.expire);
    }

}
