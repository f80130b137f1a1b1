package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AdminMemberRoleRel;

/**
 * 组织角色关系表Mapper接口
 */
public interface AdminMemberRoleRelDao extends BaseMapper<AdminMemberRoleRel>
{

}
