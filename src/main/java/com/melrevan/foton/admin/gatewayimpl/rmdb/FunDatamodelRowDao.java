package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;

/**
*  数据实体行关联Mapper接口
*/
public interface FunDatamodelRowDao extends BaseMapper<FunDatamodelRow> {
}
