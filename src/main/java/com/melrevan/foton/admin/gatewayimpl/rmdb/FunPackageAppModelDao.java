package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.FunPackageAppModel;

/**
*  套餐场景表Mapper接口
*/
public interface FunPackageAppModelDao extends BaseMapper<FunPackageAppModel>
{
}
