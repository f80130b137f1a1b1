/*
 * A thin Spring service that forwards reads and writes of AppDpCol records to its DAO: list and
 * single lookups by wrapper, lookup and update by id, insert, and delete by wrapper. It also
 * exposes the DAO's own selectAppDpColModel query, keyed by an AppRowOrColDO.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AppDpColGateway;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.dataobject.AppDpColCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowOrColDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppDpColDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AppDpColGatewayImpl implements AppDpColGateway {

    @Resource
    private  AppDpColDao appDpColDao;

    @Override
    public List<AppDpCol> queryAppDpColList(QueryWrapper<AppDpCol> colQW) {

        return appDpColDao.selectList(colQW);
    }

    @Override
    public void updateAppDpColById(AppDpCol col) {
        // The updated row count is dropped, so the caller is not told when no row has that id.
        appDpColDao.updateById(col);
    }

    @Override
    public void deleteAppDpColById(LambdaQueryWrapper<AppDpCol> eq) {
        // Deletes every row the wrapper matches; nothing here limits it to a single id.
        appDpColDao.delete(eq);
    }

    @Override
    public AppDpColCO queryAppDpColModelList(AppRowOrColDO col) {
        return  appDpColDao.selectAppDpColModel(col);
    }

    @Override
    public AppDpCol queryAppDpColById(Long id) {
        return appDpColDao.selectById(id);
    }

    @Override
    public AppDpCol queryAppDpCol(QueryWrapper<AppDpCol> qw) {
        // Returns null when no row matches the wrapper.
        return  appDpColDao.selectOne(qw);
    }

    @Override
    public void insertAppDpCol(AppDpCol insertCol) {
        appDpColDao.insert(insertCol);
    }
}
