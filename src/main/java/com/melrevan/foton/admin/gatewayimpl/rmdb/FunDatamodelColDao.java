package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.FunDatamodelCol;

/**
*  数据实体列关联Mapper接口
*/
public interface FunDatamodelColDao extends BaseMapper<FunDatamodelCol> {

}
