/*
 * Persistence port for AppDpCol column records: wrapper and id lookups, an id-based update, a
 * wrapper-based delete and an insert.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.dataobject.AppDpColCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;

import java.util.List;

public interface AppDpColGateway {

    List<AppDpCol> queryAppDpColList(QueryWrapper<AppDpCol> colQueryWrapper);

    void updateAppDpColById(AppDpCol appDpColModel);

    void deleteAppDpColById(LambdaQueryWrapper<AppDpCol> eq);

    /**
     * Takes the AppRowOrColDO filter shared with AppDpRowGateway and returns a single AppDpColCO
     * rather than a list.
     */
    AppDpColCO queryAppDpColModelList(AppRowOrColDO colDO);

    AppDpCol queryAppDpColById(Long id);

    AppDpCol queryAppDpCol(QueryWrapper<AppDpCol> nameQueryWrapper);

    void insertAppDpCol(AppDpCol appDpColDO);
}
