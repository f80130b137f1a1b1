/*
 * MyBatis-Plus mapper for package-application links, with one paged application listing.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.FunPackageApp;
import com.melrevan.foton.admin.dto.clientobject.ApplicationDO;

import org.apache.ibatis.annotations.Param;

/**
*  套餐应用关联Mapper接口
*/
public interface FunPackageAppDao extends BaseMapper<FunPackageApp>
{
    /**
     * The page is bound as area and the type-name filter as name, so the statement must use these
     * bound names, not the Java parameter names.
     */
    public IPage<ApplicationDO> selectApplicationConfigurationList(@Param("area")Page<ApplicationDO> page, @Param("roleId") Long roleId, @Param("name") String appTypeName);
}
