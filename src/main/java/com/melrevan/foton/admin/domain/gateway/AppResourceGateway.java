/*
 * Reads application resource records, either singly or as a list through caller-built
 * QueryWrappers, and as assignment lists for an id typed Object.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.AppResource;

import java.util.List;

/**
 * @Description 应用资源表
 */
public interface AppResourceGateway {
    /**
     * The argument is a QueryWrapper rather than an id, so the caller's conditions decide which
     * row is returned.
     */
    AppResource selectById(QueryWrapper<AppResource> objectQueryWrapper);

    List<AppResource> selectAppResourceList(QueryWrapper<AppResource> objectQueryWrapper);

    /**
     * 应用资源分配-查询应用资源列表
     *
     * @param id
     * @return
     */
    List<AppResource> queryAppResourceList(Object id);
    /**
     * 应用资源权限分配-查询应用资源列表
     *
     * @param id
     * @return
     */
    List<AppResource> queryAppResourceRightList(Object id);
}
