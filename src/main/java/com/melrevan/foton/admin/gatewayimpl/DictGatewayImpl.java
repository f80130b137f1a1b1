/*
 * Serves dictionary data from two places. Item lookups go to a Redis hash keyed by dictKey, with
 * one field per dictionary type. Reads and writes of rows go to DictDao. Removing a dictionary
 * deletes the row and then, recursively, every row whose parent_id points to it.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.gatewayimpl.rmdb.DictDao;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DictGatewayImpl implements DictGateway {

    /**
     * Names the single Redis hash that holds all dictionary types. It can be overridden by
     * property, and the literal after the first colon is the default.
     */
    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String dictKey;

    @Autowired
    private RedisDao redisDao;

    @Resource
    private DictDao dictDao;

    @Override
    public Map<String, String> getDictItemsByDictType(String code) {
        // Reads one field of the hash and casts it to Map without a check. A stored value of
        // another type only fails later, when entries are read as strings.
        return (Map) redisDao.getHashValue(dictKey, code);
    }

    /**
     * 删除
     */
    @Override
    public void removeById(Serializable id) {
        // If 0 rows are deleted, the id is treated as not found and the 602 error stops the method
        // before any children are touched. Casting the id to Long throws ClassCastException for
        // any other Serializable type.
        if (dictDao.deleteById(id) < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，删除数据字典失败。");
        } else {
            deleteByIdRecursion((Long) id);
        }
    }

    @Override
    public List<Dict> selectDictList(QueryWrapper<Dict> wrapper) {
        return dictDao.selectList(wrapper);
    }

    @Override
    public Dict selectDictById(Long id) {
        return dictDao.selectById(id);
    }

    @Override
    public int deleteById(Long id) {
        return dictDao.deleteById(id);
    }

    @Override
    public int updateById(Dict dict) {
        return dictDao.updateById(dict);
    }

    @Override
    public int updateDictChildType(Dict dict) {
        return dictDao.updateDictChildType(dict);
    }

    @Override
    public int insert(Dict dict) {
        return dictDao.insert(dict);
    }

    @Override
    public Dict queryDictByName(QueryWrapper<Dict> queryWrapper) {
        // A bare value such as "1" can stand in several dictionary types; only the operators count.
        List<Dict> list = dictDao.selectList(queryWrapper.eq("dict_type", "row_operator"));
        // The eq is added to the caller's own wrapper, so that wrapper keeps the row_operator
        // condition afterwards. When several rows match, the first one returned wins.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 递归删除子字典
     */
    private void deleteByIdRecursion(Long id) {
        // On the first call from removeById this row is already gone, so this second delete
        // affects 0 rows and its result is ignored. The children are still found by parent_id
        // after the parent is deleted.
        dictDao.deleteById(id);
        // 找出父字典id 为id的数据
        List<Dict> selectList = dictDao.selectList(new QueryWrapper<Dict>().eq("parent_id", id));
        // Deletes depth-first. Each child is deleted and its own subtree is cleared before the
        // next sibling is handled.
        for (Dict dict : selectList) {
            // 递归删除数据
            deleteByIdRecursion(dict.getId());
        }
    }
}
