package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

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
* 数据字典-新增字典项
*/
@Service
public class DictAddCmdExe {

    private static final Logger log = LoggerFactory.getLogger(DictAddCmdExe.class);

    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private DictGateway dictGateway;

    @Autowired
    private RedisGateway redisGateway;

    /**
     * Inserts a dictionary item unless another item with the same value exists under the same
     * parent. A duplicate is refused with PERMSSION_ORG_THE_SAME and nothing is inserted. A null
     * or non-positive parentId counts as top level and is matched by parent_id IS NULL.
     */
    public void execute(DictCmd cmd) {
        boolean flag = false;
        if(cmd.getParentId() != null && cmd.getParentId() > 0)
        {
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            qw.eq("value", cmd.getValue()).eq("parent_id", cmd.getParentId());
            if(cmd.getId() != null)
            {
                // Excluding the command's own id keeps a resubmitted item from counting as its own
                // duplicate.
                qw.notIn("id", cmd.getId());
            }
            List<Dict> dictList = dictGateway.selectDictList(qw);
            if (dictList.size() >= 1) {
                log.info("已有相同机构，请不要重复添加");
                flag = true;
            }
        }
        else{
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            qw.isNull("parent_id").eq("value", cmd.getValue());
            if(cmd.getId() != null)
            {
                qw.notIn("id", cmd.getId());
            }
            List<Dict> parentList = dictGateway.selectDictList(qw);
            if (parentList.size() >= 1) {
                log.info("已有相同机构，请不要重复添加");
                flag = true;
            }
        }
        if(flag)
            throw new BaseBusinessException(CommonEnum.PERMSSION_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_ORG_THE_SAME.getMessage());
        Dict parent = null;
        Dict dict = new Dict();
        BeanUtils.copyProperties(cmd, dict);
        // Unlike the duplicate check above, any non-null parentId, 0 included, must resolve to an
        // existing row here, or error 601 is thrown.
        if(cmd.getParentId() != null) {
            parent = dictGateway.selectDictById(dict.getParentId());
            if (parent == null) {
                throw new BaseBusinessException("601", "所指定的字典分类不存在。");
            }
        }
        else{
            cmd.setParentId(0L);
        }
        if (dictGateway.insert(dict) < 1)
        {
            throw new BaseBusinessException("602", "无法写入数据库，新增数据字典失败。");
        }
        // The cache hash maps each dictType to a value-to-label map. When an entry exists for the
        // type, the new pair is added and the whole map is written back. When none exists, a new
        // map holding the pair is written under the type.
        if(StringUtils.isNotEmpty(cmd.getDictType())) {
            Map<String, String> subDict = redisGateway.getHashValue(dictKey, cmd.getDictType());
            if(subDict != null) {
                subDict.put(dict.getValue(), cmd.getLabel());
                // The field is removed and then put back whole, rather than edited in place.
                redisGateway.delHashItem(dictKey,cmd.getDictType());
                redisGateway.putHashValue(dictKey, cmd.getDictType(), subDict);
            }
            else{
                subDict = new HashMap<>();
                subDict.put(cmd.getValue(), dict.getLabel());
                redisGateway.putHashValue(dictKey, cmd.getDictType(), subDict);
            }
        }

    }
}
