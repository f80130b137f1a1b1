package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AdminMessage;

/**
 * 消息公告表Mapper接口
 */
public interface AdminMessageDao extends BaseMapper<AdminMessage>
{

}
