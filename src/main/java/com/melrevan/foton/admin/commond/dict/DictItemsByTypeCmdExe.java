/*
 * Looks up dictionary entries whose dict_type equals the command's code, turns the flat rows into
 * a tree and returns it. The flat rows are also written to a Redis hash on a separate thread. In
 * that hash the key is dictKey, each field is a dict type, and each field's value maps entry
 * values to labels. The caller gets the tree without waiting for the cache write.
 */
package com.melrevan.foton.admin.commond.dict;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DictItemsByTypeCmdExe {

    /**
     * Redis hash key for the cached dictionaries; the property spatiotemporal.cache.dictKey
     * overrides the built-in default.
     */
    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private RedisGateway redisGateway;

    @Resource
    private DictGateway dictGateway;

    public List<Dict> execute(DictCmd cmd) {
        String code = cmd.getCode();
        QueryWrapper<Dict> wrapper = new QueryWrapper<>();
        wrapper.eq("dict_type", code);
        List<Dict> dictList = dictGateway.selectDictList(wrapper);
        // The flat list, not the tree, is what later goes to the cache.
        List<Dict> dicts = TreeUtils.list2Tree(dictList);
        // Only a null result from the tree conversion is rejected; an empty list passes through
        // and is returned.
        if (Objects.isNull(dicts)) {
            throw new BaseBusinessException(ReturnEnum.FAILED.getCode(),"无效的字典分类");
        }

        // 返回字典树结构
        // 字典 加到 Redis 中
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts only once the tree check has passed, so a rejected lookup writes nothing
                // to Redis.
                doDictPushRedis(dictList);
            } }
        ).start();
        // Returns while the cache thread may still be running, so Redis can lag behind this
        // result.
        return dicts;
    }


    /**
     * 保存字典到Redis
     */
    void doDictPushRedis(List<Dict> dicts) {
        for (Dict dict : dicts) {
            if (StringUtils.isNotEmpty(dict.getDictType())) {
                // Reads the existing map for this type and adds one value-to-label pair to it. Two
                // rows of type A (1→x, 2→y) end up as {1:x, 2:y}.
                Map<String, String> subDict = redisGateway.getHashValue(dictKey, dict.getDictType());
                // 如果有数据，且有该类型dict_type
                if (subDict != null) {
                    // 1.1 把字段加进去
                    subDict.put(dict.getValue(), dict.getLabel());
                    // 1.2 删除原有key
                    redisGateway.delHashItem(dictKey, dict.getDictType());
                    // 1.3 重新放入redis
                    redisGateway.putHashValue(dictKey, dict.getDictType(), subDict);
                }
                // 缓存中没有该类型dict_type的数据
                else {
                    Map<String, String> sub = new HashMap<>();
                    sub.put(dict.getValue(), dict.getLabel());
                    redisGateway.putHashValue(dictKey, dict.getDictType(), sub);
                }
            } else {
                // Rows with an empty type are written as a new one-entry map, with no
                // read-and-merge step.
                Map<String, String> subDict = new HashMap<>();
                subDict.put(dict.getValue(), dict.getLabel());
                redisGateway.putHashValue(dictKey, dict.getDictType(), subDict);
            }
        }
    }
}
