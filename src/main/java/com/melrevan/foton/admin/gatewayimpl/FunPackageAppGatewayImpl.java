/*
 * Bridges the package-application gateway to its MyBatis-Plus mapper. Inserts and wrapper-driven
 * deletes report success as a boolean by checking whether any row changed. The paged application
 * query hands the caller's page object straight to a custom mapper query filtered by role id and
 * name.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.FunPackageAppGateway;
import com.melrevan.foton.admin.domain.system.FunPackageApp;
import com.melrevan.foton.admin.dto.clientobject.ApplicationDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunPackageAppDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FunPackageAppGatewayImpl implements FunPackageAppGateway {

    @Resource
    private FunPackageAppDao funPackageAppDao;

    /**
     * 新增功能包
     *
     * @param funPackageApp
     */
    @Override
    public boolean insertFunPackageApp(FunPackageApp funPackageApp) {
        int num = this.funPackageAppDao.insert(funPackageApp);
        // True only when insert reports one or more affected rows; a count of 0 gives false.
        return num > 0;

    }

    @Override
    public boolean delectFunPackageApp(QueryWrapper<FunPackageApp> wrapper) {
        int num = this.funPackageAppDao.delete(wrapper);
        // Returns false when the wrapper matched no rows, for example a delete count of 0.
        return num > 0;
    }

    @Override
    public IPage<?> queryApplicationList(Page<?> pageInfo, Long roleId, String name) {
        // The cast is unchecked, so the caller's page must be meant to hold ApplicationDO rows.
        Page<ApplicationDO> applicationPage = (Page<ApplicationDO>) pageInfo;
        return this.funPackageAppDao.selectApplicationConfigurationList(applicationPage, roleId, name);
    }


}
