/*
 * Mapper for PermInfo rows. It adds a paged PermissionDO search, two ServiceResource lookups by
 * application id and a String list keyed by permission id.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PermInfoDao extends BaseMapper<PermInfo> {
    List<PermInfo> selectPermInfoList(Long id);

    /**
     * Returns an IPage for the given Page, and the SQL reaches the filter fields through param.
     */
    IPage<PermissionDO> page(@Param("page") Page<PermissionDO> page,
                             @Param("param") PermissionDO param
    );

    List<ServiceResource> getResourceByApplyId(@Param("appId") Long applyId);

    /**
     * The SQL sees these arguments as permId and appId, not by their Java names.
     */
    List<ServiceResource> getSelectResource(@Param("permId") Long id,@Param("appId") Long applyId);

    /**
     * The id is bound as perId.
     */
    List<String> getNotRemoveTenant(@Param("perId") Long id);
}
