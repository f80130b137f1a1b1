/*
 * Adds a dictionary entry in four steps: a duplicate check, a parent check or default, the
 * database insert, and then an update of the Redis cache. The cache is one hash under dictKey
 * whose field is the dict_type and whose value is a map from entry value to label. The new entry
 * is merged into the existing map for its type, or a one-entry map is created when none exists.
 * Each failure throws a BaseBusinessException before any later step runs.
 */
package com.melrevan.foton.admin.commond.dict;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.system.Dict;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @code DictAddCmdExe
 * @description : dict add
 **/
@Service
public class DictAddCmdExe {

    private static final Logger log = LoggerFactory.getLogger(DictAddCmdExe.class);
    /**
     * Redis key of the label cache hash; the update, lookup and repetition executors read the same
     * property and default, so they all work on one shared hash.
     */
    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private DictGateway dictGateway;

    @Autowired
    private RedisGateway redisGateway;

    /**
     * Refuses (PERMSSION_ORG_THE_SAME) without inserting when a duplicate value exists under the
     * same parent.
     */
    public void execute(Dict cmd){
        // 查询查找重复
        if (doDeduplicationDice(cmd)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_ORG_THE_SAME.getMessage());
        }

        Dict parent = null;

        Dict dict = new Dict();
        // Copies every same-named property from the command, so the new row starts identical to it
        // before the tenant and parent are adjusted.
        BeanUtils.copyProperties(cmd , dict);
        // The tenant is always forced to the default, whatever the command carries.
        dict.setTenantId(Constant.DEFAULT_TENANT);
        // A given parent id must name an existing row, otherwise code 601 is thrown; a null parent
        // makes the entry top level under Constant.PARENTID.
        if(cmd.getParentId() != null){
            parent = dictGateway.selectDictById(dict.getParentId());
            if(parent == null){
                throw new BaseBusinessException("601" , "所指定的字典分类不存在。");
            }
        }else{
            dict.setParentId(Constant.PARENTID);
        }

        // An insert that affects fewer than one row aborts with code 602 before the cache is
        // touched, so only written rows reach Redis.
        if(dictGateway.insert(dict) < 1){
            throw new BaseBusinessException("602" , "无法写入数据库，新增数据字典失败。");
        }

        // 字符串是否有数据
        if (StringUtils.isNotEmpty(cmd.getDictType())) {
            // redis
            // 1. 查询缓存中字段下是否有数据
            Map<String, String> subDict = redisGateway.getHashValue(dictKey ,cmd.getDictType());
            // 如果有数据，且有该类型dict_type
            if (subDict != null) {
                // 1.1 把字段加进去
                subDict.put(dict.getValue() ,cmd.getLabel());
                // 1.2 删除原有key
                redisGateway.delHashItem(dictKey , cmd.getDictType());
                // 1.3 重新放入redis
                redisGateway.putHashValue(dictKey, cmd.getDictType(), subDict);
            }
            // 缓存中没有该类型dict_type的数据
            else {
                // No cached map exists for this type yet, so a fresh one is built; e.g. value "1"
                // with label "Male" stores {"1":"Male"} under the dict_type field.
                Map<String, String> map = new HashMap<>();
                map.put(dict.getValue() ,cmd.getLabel());
                // 先把原有key删除
                redisGateway.delHashItem(dictKey , cmd.getDictType());
                // 在放进去
                redisGateway.putHashValue(dictKey ,cmd.getDictType() , map);
            }
        }
    }

    /**
     * 查询查找重复
     */
    private boolean doDeduplicationDice(Dict cmd) {
        log.info("查询是否重复 >>> {}" , cmd);
        // Returns true when another row has the same value under the same parent. A positive
        // parent id is matched exactly; a null or non-positive one is matched against rows of the
        // same dict_type whose parent_id is null or 0.
        boolean flag = false;
        if(cmd.getParentId() != null && cmd.getParentId() > 0) {
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            // Under a real parent, dict_type is ignored: any row with the same value and the same
            // parent_id counts as a duplicate.
            qw.eq("value", cmd.getValue() ).eq("parent_id", cmd.getParentId());
            if(cmd.getId() != null){
                // When the command has an id, that row is excluded, so an entry never conflicts
                // with itself.
                qw.notIn("id", cmd.getId());
            }
            List<Dict> dictList = dictGateway.selectDictList(qw);
            // A single matching row is enough to report a duplicate.
            if(dictList.size() >= 1){
                log.info("已有相同机构，请不要重复添加");
                flag = true;
            }
        } else {
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            // 顶级机构  查询为空
            qw.and(w -> w.isNull("parent_id").or().eq("parent_id", Constant.PARENTID)).eq("value", cmd.getValue()).eq("dict_type", cmd.getDictType());
            if(cmd.getId() != null){
                qw.notIn("id", cmd.getId());
            }
            List<Dict> parentList = dictGateway.selectDictList(qw);
            if(parentList.size() >= 1){
                log.info("已有相同机构，请不要重复添加");
                flag = true;
            }
        }
        return flag;
    }

}
