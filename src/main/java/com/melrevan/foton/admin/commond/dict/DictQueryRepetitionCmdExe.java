/*
 * Checks whether a dictionary value already exists under the command's parent, using queries like
 * the add executor's duplicate check. At the top level it matches only null parent_id rows and has
 * no dict_type filter. It returns nothing and throws nothing: a duplicate is only logged, so
 * callers get no result from it.
 */
package com.melrevan.foton.admin.commond.dict;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.RedisGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @ClassName DictQueryRepetitionCmdExe
 * @Description 查询是否重复命令分发处理器
 **/
@Service
public class DictQueryRepetitionCmdExe {

    private static final Logger log = LoggerFactory.getLogger(DictQueryRepetitionCmdExe.class);

    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private DictGateway dictGateway;

    @Autowired
    private RedisGateway redisGateway;

    public void execute(DictCmd cmd){

        // A positive parent id is matched exactly; a null, zero or negative one is treated as top
        // level.
        if(cmd.getParentId() != null && cmd.getParentId() > 0) {
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            qw.eq("value", cmd.getValue() ).eq("parent_id", cmd.getParentId());
            if(cmd.getId() != null){
                // Excluding the command's own id lets an existing entry be checked against the
                // other rows only.
                qw.notIn("id", cmd.getId());
            }
            List<Dict> dictList = dictGateway.selectDictList(qw);
            if(dictList.size() >= 1){
                log.info("已有相同机构，请不要重复添加");
            }
        } else {
            QueryWrapper<Dict> qw = new QueryWrapper<>();
            // 顶级机构  查询为空
            qw.isNull("parent_id").eq("value", cmd.getValue());
            if(cmd.getId() != null){
                qw.notIn("id", cmd.getId());
            }
            List<Dict> parentList = dictGateway.selectDictList(qw);
            if(parentList.size() >= 1){
                log.info("已有相同机构，请不要重复添加");
            }
        }
    }
}
