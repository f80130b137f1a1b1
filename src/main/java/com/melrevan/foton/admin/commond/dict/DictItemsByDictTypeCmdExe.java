/*
 * Reads the cached value-to-label map for one dictionary type from the Redis hash under dictKey,
 * the hash that the add and update executors maintain.
 */
package com.melrevan.foton.admin.commond.dict;

import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DictItemsByDictTypeCmdExe {

    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private RedisGateway redisGateway;


    public Map<String, String> execute(DictCmd cmd){
        // The command's code, not its dictType, names the hash field, and no database query runs.
        return redisGateway.getHashValue(dictKey, cmd.getCode());
    }
}
