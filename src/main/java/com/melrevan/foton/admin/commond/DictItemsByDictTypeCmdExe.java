/*
 * Reads the cached value-to-label map for one dictionary type. It uses the command's code as the
 * field inside the Redis hash stored under dictKey.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 数据字典-根据字典分类获取字典数据
 */
@Service
public class DictItemsByDictTypeCmdExe {

    /**
     * This is the same property and default as in DictAddCmdExe, so reads here see the maps that
     * class writes.
     */
    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private RedisGateway redisGateway;

    public Map<String, String> execute(DictCmd cmd) {
        return redisGateway.getHashValue(dictKey, cmd.getCode());
    }
}
