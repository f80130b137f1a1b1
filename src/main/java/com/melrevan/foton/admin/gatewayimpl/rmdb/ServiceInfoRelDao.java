/*
 * The inherited CRUD methods work on AppServiceRel rows. The two added queries take an application
 * id bound as appId, and return ServiceInfo records and Strings.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AppServiceRel;
import com.melrevan.foton.admin.domain.system.ServiceInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ServiceInfoRelDao extends BaseMapper<AppServiceRel> {

    List<ServiceInfo> selectConfigurationService(@Param("appId") Long appId);
    List<String> queryConfigById(@Param("appId") Long appId);
}
