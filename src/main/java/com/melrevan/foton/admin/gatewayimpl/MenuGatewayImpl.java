/*
 * Forwards menu reads and writes to the menu mapper. Insert, update and batch delete discard the
 * affected-row counts, so callers cannot tell from these methods whether a row changed.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.gatewayimpl.rmdb.MenuDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MenuGatewayImpl implements MenuGateway {

    private static final Logger log = LoggerFactory.getLogger(MenuGatewayImpl.class);

    @Autowired
    private MenuDao menuDao;

    /**
     * 根据菜单ID批量删除菜单
     *
     * @param ids
     */
    public void deleteBatchIds(List<Long> ids) {
        // Deletes all rows whose ids are in the list in one mapper call; the count of deleted rows
        // is dropped.
        menuDao.deleteBatchIds(ids);
    }

    @Override
    public Menu selectById(Long id) {
        return menuDao.selectById(id);
    }

    @Override
    public List<Menu> queryRepetitionFu(Menu menu) {
        // Duplicate checks go to two mapper queries, this one and queryRepetitionZi, each taking
        // the whole Menu as its criteria.
        return menuDao.queryRepetitionFu(menu);
    }

    @Override
    public List<Menu> queryRepetitionZi(Menu menu) {
        return menuDao.queryRepetitionZi(menu);
    }

    @Override
    public void insert(Menu menu) {
        menuDao.insert(menu);
    }

    @Override
    public void updateById(Menu menuDO) {
        menuDao.updateById(menuDO);
    }

    @Override
    public List<Menu> selectList(QueryWrapper<Menu> queryWrapper) {
        return menuDao.selectList(queryWrapper);
    }
}
