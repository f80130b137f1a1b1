/*
 * Declares the persistence contract for Area records, where every read, update and delete takes a
 * caller-built MyBatis-Plus QueryWrapper, so the filter conditions are assembled outside the
 * implementation.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.Area;

import java.util.List;

public interface AreaGateway {
    Area selectOne(QueryWrapper<Area> queryWrapper);

    List<Area> selectList(QueryWrapper<Area> queryWrapper);

    /**
     * The Page argument holds the requested page number and size, and the matching records come
     * back wrapped in an IPage.
     */
    IPage<Area> selectPage(Page<Area> page, QueryWrapper<Area> queryWrapper);

    Long selectCount(QueryWrapper<Area> queryWrapper);

    int insert(Area area);

    int update(Area area, QueryWrapper<Area> queryWrapper);

    int delete(QueryWrapper<Area> queryWrapper);

}
