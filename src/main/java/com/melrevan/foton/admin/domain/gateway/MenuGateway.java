/*
 * Declares persistence operations for Menu records: calls by id, batch deletion by a list of ids,
 * and list queries driven by a MyBatis-Plus QueryWrapper.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.List;

public interface MenuGateway {
    void deleteBatchIds(List<Long> ids);

    Menu selectById(Long id);

    /**
     * queryRepetitionFu and queryRepetitionZi each take a Menu and return a list of Menu records.
     */
    List<Menu> queryRepetitionFu(Menu menu);

    List<Menu> queryRepetitionZi(Menu menu);

    void insert(Menu menu);

    void updateById(Menu menu);

    List<Menu> selectList(QueryWrapper<Menu> queryWrapper);
}
