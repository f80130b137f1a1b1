/*
 * MyBatis-Plus mapper for FunPackage rows. It inherits the CRUD methods of BaseMapper and adds
 * paged, permission, log and id-list queries. The @Param names are the keys the bound SQL must
 * use.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FunPackageDao extends BaseMapper<FunPackage> {
    IPage<FunPackage> funPackagePage(@Param("page") Page<FunPackage> page,@Param("param") FunPackage param);

    List<PermInfo> selectPackagePerm(@Param("id") Long id);

    Long getNextSeq();

    /**
     * The TenantCmd is bound under the key tanant, spelled this way, so the SQL must use that
     * exact name.
     */
    List<PackageLogDO> selectFunPackageLog(@Param("tanant") TenantCmd tenantCmd);

    List<FunPackage> selectFunPackage(Long funPackageId);

    List<FunPackage> queryAllFunPackage(@Param("list") List<Long> andList);
}
