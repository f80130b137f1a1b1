/*
 * MyBatis-Plus mapper for AppDpCol rows, with one custom lookup that returns a single AppDpColCO
 * for a query object bound as col.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.dataobject.AppDpColCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;

import org.apache.ibatis.annotations.Param;

/**
*  数据表Mapper接口
*/
public interface AppDpColDao extends BaseMapper<AppDpCol> {
    public AppDpColCO selectAppDpColModel(@Param("col") AppRowOrColDO col);

}
