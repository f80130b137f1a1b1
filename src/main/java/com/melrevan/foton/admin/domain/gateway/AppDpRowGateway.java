/*
 * Persistence port for AppDpRow records. It offers list queries by QueryWrapper or by an
 * AppRowOrColDO filter, and inserts. It also removes rows either by group and tenant or by a
 * lambda wrapper.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.AppDpRow;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;

import java.util.List;

public interface AppDpRowGateway {
    List<AppDpRow> queryAppDpRowList(QueryWrapper<AppDpRow> rowQueryWrapper);

    /**
     * Both the group id and the tenant id are required arguments.
     */
    void deleteGruopId(Long groupId, Long tenantId);

    void insertAppDpRow(AppDpRow appDpRowDO);

    List<AppRowCO> queryAppDpRowmodelList(AppRowOrColDO rowOrColDO);

    void deleteByWrapper(LambdaQueryWrapper<AppDpRow> appDpRowLambdaQueryWrapper);
}
