/*
 * Wraps RedisDao for the admin domain. It reads, deletes and writes single fields of a Redis hash,
 * stores verification codes with a 300-second lifetime, and stores user ids under a key without
 * any expiry.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RedisGatewayImpl implements RedisGateway {

    private static final Logger log = LoggerFactory.getLogger(RedisGatewayImpl.class);

    @Autowired
    private RedisDao redisDao;

    @Override
    public Map<String, String> getHashValue(String key, String code) {
        // The cast to Map is unchecked. A field that holds a value of another type fails only when
        // it is used.
        return (Map) redisDao.getHashValue(key, code);
    }

    @Override
    public void delHashItem(String dictKey,String dictType) {
        // Wraps the single field in an array to match RedisDao's varargs-style signature. Only
        // that one field of the hash is removed.
        redisDao.delHashItem(dictKey,new Object[]{dictType});
    }

    @Override
    public void putHashValue(String dictKey, String dictType, Map<String, String> subDict) {
        redisDao.putHashValue(dictKey,dictType,subDict);
    }

    @Override
    public String getVerificationCode(String key) {
        return redisDao.getString(key);
    }

    /**
     * 验证码保存 300 秒
     */
    @Override
    public void saveVerificationCode(String key, String code) {
        redisDao.put(key, code, 300);
    }

    @Override
    public void saveUserUpdateById(String key, Long userId) {
        // Unlike saveVerificationCode, this put passes no lifetime.
        redisDao.put(key, userId);
    }
}
