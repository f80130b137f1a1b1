/*
 * Declares cache operations: reading, writing and deleting a string map stored under a key and an
 * item name, saving and reading a verification code by key, and storing a user id under a key.
 */
package com.melrevan.foton.admin.domain.gateway;

import java.util.Map;

public interface RedisGateway {
    Map<String, String> getHashValue(String key, String id);

    void delHashItem(String dictKey, String dictName);

    void putHashValue(String dictKey, String dictName, Map<String, String> itemMap);

    String getVerificationCode(String key);

    void saveVerificationCode(String key, String code);

    void saveUserUpdateById(String key, Long userId);
}
