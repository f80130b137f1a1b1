package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AdminOrg;

/**
 * 组织架构表Mapper接口
 */
public interface AdminOrgDao extends BaseMapper<AdminOrg>
{

}
