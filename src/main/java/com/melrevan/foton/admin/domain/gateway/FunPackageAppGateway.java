/*
 * Declares the storage contract for links between a function package and applications: insert one
 * link, delete the links matched by a MyBatis-Plus query wrapper the caller builds, and page the
 * linked applications filtered by package id and name.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.FunPackageApp;

public interface FunPackageAppGateway {
  /**
   * 添加功能包剥关联关系
   * @param funPackageApp
   */
  boolean insertFunPackageApp(FunPackageApp funPackageApp);
  /**
   * 删除功能包剥夺关联关系
   * @param wrapper
   */
  boolean delectFunPackageApp(QueryWrapper<FunPackageApp> wrapper);
  //查询功能包关联的应用列表
    public IPage<?> queryApplicationList(Page<?> pageInfo,
                                     Long funPackageId,
                                     String name);
}
