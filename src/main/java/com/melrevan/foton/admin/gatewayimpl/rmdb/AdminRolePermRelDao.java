package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AdminRolePermRel;

/**
 * 角色权限关系表Mapper接口
 */
public interface AdminRolePermRelDao extends BaseMapper<AdminRolePermRel>
{
}
