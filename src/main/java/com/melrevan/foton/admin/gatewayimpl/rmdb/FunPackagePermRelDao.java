/*
 * Mapper for FunPackagePermRel rows, using only BaseMapper's inherited CRUD methods.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.FunPackagePermRel;

public interface FunPackagePermRelDao extends BaseMapper<FunPackagePermRel> {
}
