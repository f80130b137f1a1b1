/*
 * Forwards AppDpRow persistence to its DAO: listing and deletion by wrapper, single inserts, and
 * the DAO's own model list query. It also has a delete that picks its filter column from a type
 * flag.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AppDpRowGateway;
import com.melrevan.foton.admin.domain.system.AppDpRow;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppDpRowDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AppDpRowGatewayImpl implements AppDpRowGateway {
    @Resource
    private AppDpRowDao appDpRowDao;

    @Override
    public List<AppDpRow> queryAppDpRowList(QueryWrapper<AppDpRow> qw) {
        return appDpRowDao.selectList(qw);
    }

    /**
     * dpType is a Long compared with 1L, so it is unboxed and a null dpType throws
     * NullPointerException. For example, dpType 1 with groupId 7 deletes rows with orgId 7, while
     * dpType 2 with groupId 7 deletes rows with groupId 7.
     */
    @Override
    public void deleteGruopId(Long groupId,Long dpType) {
       // dpType 1 deletes by organisation id, anything else by group id
       appDpRowDao.delete(
           new LambdaQueryWrapper<AppDpRow>()
                   .eq(dpType== 1L ?
                           AppDpRow::getOrgId :AppDpRow::getGroupId,
                   groupId));
    }

    @Override
    public void insertAppDpRow(AppDpRow row) {
        appDpRowDao.insert(row);
    }

    @Override
    public List<AppRowCO> queryAppDpRowmodelList(AppRowOrColDO row) {
        return appDpRowDao.selectAppDpRowmodelList(row);
    }

    @Override
    public void deleteByWrapper(LambdaQueryWrapper<AppDpRow> wrapper) {
        // Removes all rows the wrapper matches.
        appDpRowDao.delete(wrapper);
    }
}
