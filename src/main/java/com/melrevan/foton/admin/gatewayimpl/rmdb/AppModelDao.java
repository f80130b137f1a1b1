/*
 * MyBatis-Plus mapper for data-model rows, with one paged listing.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AppModePage;
import com.melrevan.foton.admin.domain.system.AppModel;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;

import org.apache.ibatis.annotations.Param;

/**
 * 数据实体表Mapper接口
 */
public interface AppModelDao extends BaseMapper<AppModel> {

    /**
     * Filters come from the AppModePage object bound as param, while paging comes from the
     * separate Page argument bound as page.
     */
    IPage<AppModelDO> pageDataModel(@Param("page") Page<AppModelDO> page, @Param("param") AppModePage appModelPage);
}
