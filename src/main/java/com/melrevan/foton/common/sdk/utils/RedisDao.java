/*
 * Wraps the injected template's value and hash operations. Every method makes a single Redis call;
 * getString, getBean and getHashBean then convert the result, and testConn sends a ping.
 */
package com.melrevan.foton.common.sdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 读写，基于 dpRedisTemplate（字符串键，FastJson 值），与 token 过滤器读同一份数据。
 * 过期时间单位均为秒。
 */
@Component
public class RedisDao {

    private static final Logger log = LoggerFactory.getLogger(RedisDao.class);

    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * Sets no expiry, so the key stays until it is deleted or overwritten by a put with seconds.
     */
    public void put(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
    }

    public void put(String key, Object value, long seconds) {
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public <T> T getBean(String key, Class<T> clazz) {
        return toBean(get(key), clazz);
    }

    public boolean hasKey(String key) {
        // The template returns null inside a pipeline or transaction, and that case maps to false.
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public void del(String... keys) {
        redisTemplate.delete(Arrays.asList(keys));
    }

    public boolean expire(String key, long seconds) {
        // Returns false when the key does not exist, since nothing was renewed.
        return Boolean.TRUE.equals(redisTemplate.expire(key, seconds, TimeUnit.SECONDS));
    }

    public boolean testConn() {
        try {
            // execute exposes the raw connection; any answer other than PONG, or any exception,
            // counts as down, and the exception is logged.
            return "PONG".equals(redisTemplate.execute(connection -> connection.ping(), true));
        } catch (Exception e) {
            log.error("redis connection failed", e);
            return false;
        }
    }

    public Map<Object, Object> getHashMap(String key) {
        return redisTemplate.opsForHash().entries(key);
    }

    public Object getHashValue(String key, String item) {
        return redisTemplate.opsForHash().get(key, item);
    }

    public <T> T getHashBean(String key, String item, Class<T> clazz) {
        return toBean(getHashValue(key, item), clazz);
    }

    public void putHashMap(String key, Map map) {
        redisTemplate.opsForHash().putAll(key, map);
    }

    public void putHashValue(String key, String item, Object value) {
        redisTemplate.opsForHash().put(key, item, value);
    }

    public void delHashItem(String key, Object... items) {
        redisTemplate.opsForHash().delete(key, items);
    }

    /**
     * A null value stays null and a JSONObject converts directly; any other value is serialized
     * and parsed again, so a Map of fields becomes an instance of clazz.
     */
    private <T> T toBean(Object value, Class<T> clazz) {
        if (value == null) {
            return null;
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).toJavaObject(clazz);
        }
        return JSON.parseObject(JSON.toJSONString(value), clazz);
    }
}
