/*
 * Updates a dictionary entry and keeps the Redis label cache in step with it. It rejects a
 * duplicate value, validates the parent, writes the row, and pushes a top-level entry's dict_type
 * down to its items. It then removes the old value from the old type's cached map and adds the new
 * value and label under the new type. The old row is read before the update so that the cache is
 * cleaned by the type and value the entry had before the change.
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

@Service
public class DictUpdateCmdExe {

    private static final Logger log = LoggerFactory.getLogger(DictUpdateCmdExe.class);
    /**
     * Same property and default as the add executor, so both edit one shared cache hash.
     */
    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private DictGateway dictGateway;

    @Autowired
    private RedisGateway redisGateway;

    /**
     * Refuses (PERMSSION_ORG_THE_SAME) without updating when another entry has the same value
     * under the same parent.
     */
    public void execute(Dict cmd){
        // 查询修改是否重复
        if (doDeduplicationDice(cmd)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_ORG_THE_SAME.getMessage());
        }

        Dict parent = null;

        Dict dict = new Dict();
        BeanUtils.copyProperties(cmd , dict);
        // The command's id must name an existing row, since oldDict's type and value are used
        // below to clean the cache.
        Dict oldDict = dictGateway.selectDictById(dict.getId());
        Long parentId = dict.getParentId();
        // A null or 0 parent marks a category; e.g. parentId 0 skips the parent lookup and is kept
        // as 0, while null is replaced by Constant.PARENTID.
        boolean category = parentId == null || parentId == 0L;
        if(parentId != null){
            if(parentId != 0L){
                // A non-zero parent must exist, otherwise code 601 is thrown before anything is
                // written.
                parent = dictGateway.selectDictById(dict.getParentId());
                if(parent == null){
                    throw new BaseBusinessException("601" , "所指定的字典分类不存在。");
                }
            }
        }else{
            dict.setParentId(Constant.PARENTID);
        }

        // Fewer than one updated row aborts with code 602 before the child type sync and the cache
        // changes.
        if(dictGateway.updateById(dict) < 1){
            throw new BaseBusinessException("602" , "无法写入数据库，更新数据字典失败。");
        }
        // 修改dict_type: a category (top level) carries its type to its items
        if (category){
            // Runs only for categories; its int result is only logged as the affected row count.
            int line = dictGateway.updateDictChildType(dict);
            log.info("同步修改数据字典子级dict_type ,影响行数 -> {}", line);
        }

        // 缓存对象
        // redis
        // 1. 查询缓存中字段下的数据
        if (StringUtils.isNotEmpty(oldDict.getDictType())) {
            // The old value is removed even when type and value are unchanged, because the step
            // below puts it back with the new label; if the command has no dict_type, the entry is
            // only removed.
            Map<String, String> subDict = redisGateway.getHashValue(dictKey ,oldDict.getDictType());
            // 如果有数据，且有该类型dict_type
            if (subDict != null) {
                // 移除数据
                subDict.remove(oldDict.getValue());
                // 删除key
                redisGateway.delHashItem(dictKey , oldDict.getDictType());
                // 1.3 重新放入redis
                redisGateway.putHashValue(dictKey, oldDict.getDictType(), subDict);
            }
        }

        // 取 cmd 值
        // 字符串是否有数据
        if (StringUtils.isNotEmpty(dict.getDictType())) {
            // 1. 查询缓存中字段下是否有数据
            Map<String, String> subDict = redisGateway.getHashValue(dictKey ,dict.getDictType());
            // 如果有数据，且有该类型dict_type
            if (subDict != null) {
                // 1.1 把字段加进去
                subDict.put(dict.getValue() ,dict.getLabel());
                // 1.2 删除原有key
                redisGateway.delHashItem(dictKey , dict.getDictType());
                // 1.3 重新放入redis
                redisGateway.putHashValue(dictKey, dict.getDictType(), subDict);
            }
            // 缓存中没有该类型dict_type的数据
            else {
                // With no cached map for the new type, a fresh one-entry map is stored; e.g.
                // moving value "2" from type "a" to "b" removes "2" from a's map and stores {"2":
                // label} under b.
                Map<String, String> map = new HashMap<>();
                map.put(dict.getValue() ,dict.getLabel());
                // 先把原有key删除
                redisGateway.delHashItem(dictKey , dict.getDictType());
                // 在放进去
                redisGateway.putHashValue(dictKey ,dict.getDictType() , map);
            }
        }
    }

    /**
     * 查询修改是否重复
     */
    private boolean doDeduplicationDice(Dict cmd) {
        log.info("查询是否重复 >>> {}" , cmd);
        boolean flag = false;
        // A positive parent id is matched exactly; a null or non-positive one is matched against
        // rows of the same dict_type with a null or 0 parent_id.
        if(cmd.getParentId() != null && cmd.getParentId() > 0) {
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            qw.eq("value", cmd.getValue() ).eq("parent_id", cmd.getParentId());
            if(cmd.getId() != null){
                // The entry being updated is excluded by its id, so keeping its own value is not
                // treated as a duplicate.
                qw.notIn("id", cmd.getId());
            }
            List<Dict> dictList = dictGateway.selectDictList(qw);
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
