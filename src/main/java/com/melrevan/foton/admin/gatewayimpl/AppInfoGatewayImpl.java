/*
 * Stores and queries application info records through AppInfoDao, mostly with plain MyBatis-Plus
 * id and wrapper calls. Two query methods take an untyped Object and cast it to the command type
 * that the DAO's custom query expects. isNameRepeat works as a validation step: it returns
 * normally when a name is free and throws a business exception when any app already uses that
 * name.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppInfoDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppInfoGatewayImpl implements AppInfoGateway {

    @Autowired
    private AppInfoDao appInfoDao;

    @Override
    public IPage<AppInfo> selectPage(Page<AppInfo> appInfoPage, QueryWrapper<AppInfo> appInfoQueryWrapper) {

        return appInfoDao.selectPage(appInfoPage, appInfoQueryWrapper);
    }

    @Override
    public Integer insert(AppInfo appInfo) {
        // Returns the DAO's affected row count, which is 1 after a successful single-row insert.
        return appInfoDao.insert(appInfo);
    }

    @Override
    public AppInfo selectById(Long id) {
        return appInfoDao.selectById(id);
    }

    @Override
    public Integer updateById(AppInfo appInfo) {
        return appInfoDao.updateById(appInfo);
    }

    @Override
    public Integer deleteById(Long id) {
        return appInfoDao.deleteById(id);
    }

    @Override
    public boolean updateAppInfoState(AppInfo appInfo) {
        // Runs the same update as updateById but reports only whether any row was affected.
        int num = appInfoDao.updateById(appInfo);
        return  num > 0;
    }

    @Override
    public IPage<PermissionAssignmentDO> queryPermissionAssignment(Page<PermissionAssignmentDO> tenantPage, Object permissionCmd) {

        // The cast throws ClassCastException unless the argument is a PermissionAssignmentCmd; a
        // null argument passes the cast and reaches the query as null.
        PermissionAssignmentCmd permission = (PermissionAssignmentCmd)permissionCmd;

        return appInfoDao.queryPermissionAssignment(tenantPage, permission);
    }

    @Override
    public List<AppInfo> quseryAppInfoBySrvId(Long id) {

        return appInfoDao.selectAppInfoBySrvId(id);
    }

    @Override
    public void isNameRepeat(String name) {

        // Exact match on name; a count of 1 or more throws with the APP_NAME_REPEAT code and
        // message, and a count of 0 returns quietly.
        Long count = appInfoDao.selectCount( Wrappers.<AppInfo>lambdaQuery()
                .eq(AppInfo::getName, name));
        if(count > 0){
            throw new BaseBusinessException(CommonEnum.APP_NAME_REPEAT.getCode(),CommonEnum.APP_NAME_REPEAT.getMessage());
        }
    }

}
