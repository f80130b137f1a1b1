/*
 * Updates an application and, when a service list is supplied, replaces its service links, all
 * inside one transaction. execute copies the command onto a new AppInfo, stamps the update user
 * and time, updates by id, and then calls doConfigurationServiceUpdate with the command's listApp.
 * That helper deletes all existing AppServiceRel rows for the app and inserts one row per service
 * id. A false result marks the transaction rollback-only, so the update is undone and FAILED is
 * returned.
 */
package com.melrevan.foton.admin.commond.appinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoRelGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.AppServiceRel;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @Title:修改应用信息
 **/

@Service
public class AppInfoUpdateAppInfoCmdExe {
    @Autowired
    private AppInfoGateway appInfoGateway;
    @Autowired
    private ServiceInfoRelGateway serviceInfoRelGateway;

    /**
     * @Title:修改应用信息
     * @param appInfoCmd
     * @return ReturnVO<java.lang.Boolean>
     **/
    @Transactional(rollbackOn = Exception.class)
    public ReturnVO<Boolean> execute(AppInfoCmd appInfoCmd) {
        // appInfoCmd must not be null, since no check comes before the property copy.
        AppInfo appInfo = new AppInfo();
        //属性复制
        BeanUtils.copyProperties(appInfoCmd,appInfo);
        // Only the update user and time are stamped here; the id copied from the command decides
        // which row updateById targets.
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        appInfo.setUpdateTime(new Date());
        appInfo.setUpdateUser(currentUser.getUsername());
        Integer updateFlag = appInfoGateway.updateById(appInfo);
        // updateFlag is the affected-row count; zero means no row had that id, and the service
        // links are left untouched.
        if(updateFlag > Constant.ZERO){
            List<Long> config = appInfoCmd.getListApp();
            boolean b = doConfigurationServiceUpdate(config,appInfoCmd.getId());
            if(b){
                return new ReturnVO<>(ReturnEnum.SUCCESS);
            }
            // No exception is thrown, so rollback-only is what undoes the application update when
            // relinking the services fails.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }

    /**
    *description: 配置服务修改
    *
    * @param : config 更新数据
    * @param : appId 应用id
    * @return : 是否成功
    *
    **/
    private boolean doConfigurationServiceUpdate(List<Long> config, Long appId) {
        // A null list leaves the links unchanged and counts as success, while an empty list
        // deletes every link before an empty insert.
        if (ObjUtil.isNull(config)) {
            return true;
        }
        // Old links are deleted before new ones are inserted, so old {1, 2} with new [2, 3] leaves
        // links to 2 and 3 once the insert succeeds.
        List<AppServiceRel> list = new ArrayList<>();
        //删除关联的提供的服务
        serviceInfoRelGateway.deleteServiceInfoRelByAppId(appId);
        //新增
        for (Long serviceInfo : config) {
            AppServiceRel rel = new AppServiceRel();
            rel.setAppId(appId);
            rel.setSrvId(serviceInfo);
            list.add(rel);
        }
        // Only the insert's result is reported; the outcome of the delete is not checked.
        return serviceInfoRelGateway.insertServiceInfoRel(list);
    }
}
