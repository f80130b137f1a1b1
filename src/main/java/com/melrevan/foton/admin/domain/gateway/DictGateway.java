/*
 * Declares access to Dict records: some methods work by id, others by a caller-built MyBatis-Plus
 * QueryWrapper, and getDictItemsByDictType returns the items of one dict type as a
 * string-to-string map.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.Dict;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface DictGateway {
    Map<String, String> getDictItemsByDictType(String dictType);

    /**
     * removeById accepts any Serializable id and returns nothing, whereas deleteById takes a Long
     * and returns an int.
     */
    void removeById(Serializable id);

    List<Dict> selectDictList(QueryWrapper<Dict> queryWrapper);

    Dict selectDictById(Long id);

    int deleteById(Long id);

    int updateById(Dict dict);

    int updateDictChildType(Dict dict);

    int insert(Dict dict);

    /**
     * 行过滤运算符字典中与条件相符的第一项，没有时为 null
     */
    Dict queryDictByName(QueryWrapper<Dict> queryWrapper);
}
