/*
 * Implements AreaGateway by passing each call unchanged to the AreaDao mapper. It returns whatever
 * the mapper gives back and adds no caching, validation or mapping between types.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AreaDao;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AreaGatewayImpl implements AreaGateway {

    private static final Logger log = LoggerFactory.getLogger(AreaGatewayImpl.class);

    @Resource
    private AreaDao areaDao;

    /**
     * MyBatis-Plus selectOne returns null when no row matches and throws when more than one row
     * matches. The wrapper must therefore narrow the match to a single row.
     */
    @Override
    public Area selectOne(QueryWrapper<Area> selectOneQW) {
        return areaDao.selectOne(selectOneQW);
    }

    @Override
    public List<Area> selectList(QueryWrapper<Area> wrapper) {
        return areaDao.selectList(wrapper);
    }

    @Override
    public IPage<Area> selectPage(Page<Area> objectPage, QueryWrapper<Area> qw) {
        // The page object carries the page number and size going in and is filled with the records
        // and total coming out. It is returned as an IPage.
        return areaDao.selectPage(objectPage, qw);
    }

    @Override
    public Long selectCount(QueryWrapper<Area> qw) {
        return areaDao.selectCount(qw);
    }

    @Override
    public int insert(Area area) {
        return areaDao.insert(area);
    }

    /**
     * Writes the fields of the given entity to every row matched by the wrapper. It returns the
     * number of rows affected, which is 0 if nothing matched.
     */
    @Override
    public int update(Area old, QueryWrapper<Area> getOldQw) {
        return areaDao.update(old, getOldQw);
    }

    @Override
    public int delete(QueryWrapper<Area> qw) {
        return areaDao.delete(qw);
    }
}
