/*
 * Signs and checks tokens with one process-wide key. generateToken builds the payload from the
 * given claims, then sets the subject to the username and a new random jti; the second overload
 * also adds exp. getClaims verifies a token and returns its payload, and parseToken reads the
 * subject from that payload.
 */
package com.melrevan.foton.common.sdk.utils;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.jwt.JWT;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JWT 工具（HS256）。token 携带用户名、声明与唯一编号（每次登录不同）；会话时长由 Redis 中的键控制。
 * 无效的 token：parseToken 返回 null，getClaims 返回空 Map，均不抛异常。
 */
public class JwtTokenUtils {

    private static final Logger log = LoggerFactory.getLogger(JwtTokenUtils.class);

    private static final String SUBJECT = "sub";

    private static final String EXPIRES = "exp";

    /**
     * 签名密钥：取环境变量 JWT_SECRET；未设置时每次启动随机生成，重启前签发的 token 随之失效。
     */
    private static final byte[] KEY = Optional.ofNullable(System.getenv("JWT_SECRET")).filter(StringUtils::isNotBlank)
            .map(s -> s.getBytes(StandardCharsets.UTF_8)).orElseGet(() -> RandomUtil.randomBytes(32));

    private JwtTokenUtils() {
    }

    public static String generateToken(String username, Map<String, Object> claims) {
        // The username and jti are set after the caller's claims, so any sub or jti entries in
        // claims are overwritten; this overload adds no exp of its own.
        JWT jwt = JWT.create().setKey(KEY).addPayloads(claims).setPayload(SUBJECT, username).setJWTId(IdUtil.fastSimpleUUID());
        return jwt.sign();
    }

    public static String generateToken(String username, int expireSecs, Map claims) {
        JWT jwt = JWT.create().setKey(KEY).addPayloads(claims).setPayload(SUBJECT, username).setJWTId(IdUtil.fastSimpleUUID())
                .setPayload(EXPIRES, System.currentTimeMillis() / 1000 + expireSecs);
        return jwt.sign();
    }

    public static String parseToken(String token) {
        Object subject = getClaims(token).get(SUBJECT);
        return subject == null ? null : subject.toString();
    }

    public static Map<String, Object> getClaims(String token) {
        Map<String, Object> claims = new HashMap<>();
        try {
            JWT jwt = token == null ? null : JWT.of(token).setKey(KEY);
            // validate(0) checks the signature and the time claims with zero seconds of leeway; a
            // null, malformed, forged or expired token leaves the map empty.
            if (jwt != null && jwt.validate(0)) {
                jwt.getPayloads().forEach(claims::put);
            }
        } catch (Exception e) {
            log.debug("invalid token: {}", e.getMessage());
        }
        return claims;
    }
}
