/*
 * Changes an application's status and enabled flag on the stored record. execute loads the AppInfo
 * by id and overwrites only the fields the command supplies. It sets releaseTime when the new
 * status equals Constant.APP_INFO_APP_STATUS, stamps the update user and time, and writes the
 * whole entity back with updateById. A null command and an unknown id both return FAILED without
 * writing anything.
 */
package com.melrevan.foton.admin.commond.appinfo;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.Date;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title:修改应用状态信息
 **/
@Service
public class AppInfoUpdateAppStatusCmdExe {
    @Autowired
    private AppInfoGateway appInfoGateway;


    /**
    *description: 修改应用状态及是否启用，状态为发布时记录发布时间
    *
    * @param : appInfoCmd
    * @return : ReturnVO<java.lang.Boolean>
    *
    **/
    public ReturnVO<Boolean> execute(AppInfoCmd appInfoCmd) {
        //校验
        if(Objects.isNull(appInfoCmd)){
            return new ReturnVO<>(ReturnEnum.FAILED);
        }
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        // Loading the stored entity first keeps any field the command leaves null at its current
        // value.
        AppInfo appInfo = appInfoGateway.selectById(appInfoCmd.getId());
        if (Objects.isNull(appInfo)) {
            return new ReturnVO<>(ReturnEnum.FAILED);
        }
        //校验修改状态
        if (!Objects.isNull(appInfoCmd.getAppStatus())) {
            appInfo.setAppStatus(appInfoCmd.getAppStatus());
        }
        //修改应用状态时间
        if(!Objects.isNull(appInfoCmd.getAppStatus()) && appInfoCmd.getAppStatus() == Constant.APP_INFO_APP_STATUS){
            // releaseTime is reset every time the status is set to Constant.APP_INFO_APP_STATUS,
            // even when the record already had that status.
            appInfo.setReleaseTime(new Date());
        }
        //判断应用是否启用
        if (!Objects.isNull(appInfoCmd.getIsEnabled())) {
            // isEnabled is independent of the status, so one call can change either or both.
            appInfo.setIsEnabled(appInfoCmd.getIsEnabled());
        }

        appInfo.setUpdateUser(currentUser.getUsername());
        appInfo.setUpdateTime(new Date());
        Integer flag = appInfoGateway.updateById(appInfo);
        // flag is the affected-row count from updateById; zero or less reports FAILED.
        if (flag > Constant.ZERO) {
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }
}
