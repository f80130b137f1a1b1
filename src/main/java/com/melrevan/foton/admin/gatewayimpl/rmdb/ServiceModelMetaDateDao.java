/*
 * Mapper for ServiceModelMetaDate rows that adds two queries returning ServiceModelMetaDateDO
 * results.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceModelMetaDateDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceModelMetaDateDao extends BaseMapper<ServiceModelMetaDate> {
    List<ServiceModelMetaDateDO> selectModelMetaDate(@Param("dpType") Long dpType, @Param("srvModelId") Long id);

    List<ServiceModelMetaDateDO> selectModelMetaDateDateOrgId(Long dateId, Long orgId);
}
