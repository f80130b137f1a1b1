/*
 * MyBatis mapper for app info, registered through @Mapper. It adds a paged permission-assignment
 * query and a lookup of apps by a given ID.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AppInfoDao extends BaseMapper<AppInfo> {

    /**
     * The page is bound as appInfo and the filter command as app, and the statement must use those
     * names.
     */
    public IPage<PermissionAssignmentDO> queryPermissionAssignment(@Param("appInfo") Page<PermissionAssignmentDO> appInfo,@Param("app") PermissionAssignmentCmd app);

    /**
     * As with any MyBatis list result, no matching rows yields an empty list rather than null.
     */
    List<AppInfo> selectAppInfoBySrvId(@Param("id") Long id);
}
