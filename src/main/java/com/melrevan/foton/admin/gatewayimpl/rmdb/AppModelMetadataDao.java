/*
 * MyBatis-Plus mapper for model metadata, with two list lookups that return AppModelMetaDatalDO.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AppModelMetaData;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelMetaDatalDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
*  数据实体属性
*/
public interface AppModelMetadataDao extends BaseMapper<AppModelMetaData> {
    List<AppModelMetaDatalDO> getAllMetaDataByModelId(@Param("modelId") Long modelId);
    /**
     * The Java parameter is named id, but it is bound as pamId, the name the statement sees.
     */
    List<AppModelMetaDatalDO> getFunDatamodelColByPamId(@Param("pamId")Long id);
}
