/*
 * Mapper for PermResourceRel rows that adds a query filtered by a RoleCmd and a batch insert.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.PermResourceRel;
import com.melrevan.foton.admin.domain.system.dataobject.PermInfoDO;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PermResourceRelDao extends BaseMapper<PermResourceRel> {
    /**
     * The RoleCmd is bound as name, so the SQL reads its fields through name.
     */
    List<PermInfoDO> selectPermInfo(@Param("name") RoleCmd roleCmd);

    void batchInsertPremResourceRel(@Param("list") List<PermResourceRel> list);
}
