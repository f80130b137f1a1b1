/*
 * MyBatis-Plus mapper for AppDpRow rows, with one custom query that returns a list of AppRowCO.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AppDpRow;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
*  数据实体关联Mapper接口
*/
public interface AppDpRowDao extends BaseMapper<AppDpRow> {
    /**
     * Takes the same AppRowOrColDO type as the column lookup, bound here as row, and can return
     * many results.
     */
    public List<AppRowCO> selectAppDpRowmodelList(@Param("row") AppRowOrColDO row);

}
