/*
 * Updates a dictionary item and then brings the Redis dictionary cache in line with it. A
 * duplicate value among siblings under the same parent, not counting the item itself, throws
 * PERMSSION_ORG_THE_SAME before anything is written. The row is read before the update so its old
 * type and value can be taken out of the cache, and the new ones are added afterwards.
 */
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

@Service
public class DictUpdateCmdExe {

	private static final Logger log = LoggerFactory.getLogger(DictUpdateCmdExe.class);

    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
	private String dictKey;

	@Autowired
	private DictGateway dictGateway;

	@Autowired
	private RedisGateway redisGateway;

	public void execute(DictCmd cmd){
		boolean flag = false;
        Long parentId = cmd.getParentId();
        if (parentId != null && parentId > 0) {
			QueryWrapper<Dict> qw = new QueryWrapper<>();
			qw.eq("value", cmd.getValue());
			qw.eq("parent_id", cmd.getParentId());
			if(cmd.getId() != null){
				qw.notIn("id", cmd.getId());
			}
			List<Dict> dictList = dictGateway.selectDictList(qw);
			if(dictList.size() >= 1){
				log.info("已有相同机构，请不要重复添加");
				flag = true;
			}
		}else{
			QueryWrapper<Dict> qw = new QueryWrapper<>();
			// A null or non-positive parentId counts as top level, and here both parent_id IS NULL
			// and parent_id = 0 are matched, so an item stored either way is found.
			qw.and(w -> w.isNull("parent_id").or().eq("parent_id", 0));
			qw.eq("value", cmd.getValue());
			if(cmd.getId() != null){
				qw.notIn("id", cmd.getId());
			}
			List<Dict> parentList = dictGateway.selectDictList(qw);
			if(parentList.size() >= 1){
				log.info("已有相同机构，请不要重复添加");
				flag = true;
			}
		}
		if(flag){
			throw new BaseBusinessException(CommonEnum.PERMSSION_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_ORG_THE_SAME.getMessage());
		}
		Dict parent = null;
        Dict dict = new Dict();
		BeanUtils.copyProperties(cmd ,dict);

        //查询未修改前数据
        Dict oldDict =dictGateway.selectDictById(dict.getId());
		Long id = dict.getParentId();
        if (id != null) {
            // A parentId of 0 skips the parent lookup and stays top level; any other non-null id
            // must resolve to an existing row, or error 601 is thrown.
            if(id != 0){
            	parent = dictGateway.selectDictById(dict.getParentId());
				if(parent == null) {
					throw new BaseBusinessException("601", "所指定的字典分类不存在。");
				}
            }
        } else {
            // A null parentId is stored as 0, which also makes the top-level branch below run.
            dict.setParentId(0L);
        }
		int res = dictGateway.updateById(dict);
		if(res < 1){
			throw new BaseBusinessException("602", "无法写入数据库，更新数据字典失败。");
		}

		//修改父级之后需要同步修改子级
		if (dict.getParentId() == 0L) {//修改的父
            // For a top-level item, updateDictChildType is called with the saved dict and the
            // count it returns is logged.
            int line  = dictGateway.updateDictChildType(dict);
			log.info("同步修改数据字典子级dict_type ,影响行数 -> {}", line);
		}
		//redis修改

        //步骤1：删除原数据字典类型中原值
        if (StringUtils.isNotEmpty(oldDict.getDictType())) {
            //根据原来的数据字典类型获取数据字典里所有子项
            Map<String,String> subDict = redisGateway.getHashValue(dictKey, oldDict.getDictType());
            if (subDict != null) {
                //删除数据字典类型中一子项
                subDict.remove(oldDict.getValue());
                //删除此类型
                redisGateway.delHashItem(dictKey, oldDict.getDictType());
				// The pruned map is put back even when removing the value leaves it empty.
				redisGateway.putHashValue(dictKey,oldDict.getDictType(),subDict);
            }
        } else {
            //删除此类型
            redisGateway.delHashItem(dictKey, oldDict.getDictType());
        }

			//步骤2：添加新数据
			if (StringUtils.isNotEmpty(dict.getDictType())) {
				//根据数据字典类型获取数据字典里所有子项
				Map<String, String> subDict = redisGateway.getHashValue(dictKey, dict.getDictType());
				// Example: if the type stays A and the value changes from x to y, step 1 drops x
				// from A's map and this step reads A again and adds y; if the type moves from A to
				// B, x leaves A and the value is added to B.
				if(subDict != null){
					//添加数据字典类型中一子项
					subDict.put(dict.getValue(), dict.getLabel());

					//删除此类型
					redisGateway.delHashItem(dictKey, dict.getDictType());
					//放入此类型
					redisGateway.putHashValue(dictKey, dict.getDictType(), subDict);
				} else {
					subDict = new HashMap<>();
					subDict.put(dict.getValue(), dict.getLabel());
					//放入此类型
					redisGateway.putHashValue(dictKey, dict.getDictType(), subDict);
				}
			}
	}
}
