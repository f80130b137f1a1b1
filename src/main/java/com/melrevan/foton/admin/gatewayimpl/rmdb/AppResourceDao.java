/*
 * MyBatis-Plus mapper for app resources, with two listing queries driven by a FundPackageCmd.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.FundPackageCmd;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppResourceDao extends BaseMapper<AppResource> {

    List<AppResource> selectResourceList(@Param("fun") FundPackageCmd map);

    List<AppResource> selectResourceRightList(FundPackageCmd map);
}
