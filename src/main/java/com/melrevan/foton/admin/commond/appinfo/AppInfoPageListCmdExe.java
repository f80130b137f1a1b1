/*
 * Returns one page of applications filtered by optional name and status, newest first, with each
 * record's configured service names attached. execute turns the command into a MyBatis-Plus
 * QueryWrapper and Page, fetches the page through AppInfoGateway, then makes one queryConfigById
 * call per returned record to fill its config list. A page size equal to Constant.LONG_ZORE falls
 * back to Constant.DEFAULT_SIZE. A null command raises a business exception.
 */
package com.melrevan.foton.admin.commond.appinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoRelGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title:获取应用列表
 **/
@Service
public class AppInfoPageListCmdExe {

    @Autowired
    private AppInfoGateway appInfoGateway;
    @Autowired
    private ServiceInfoRelGateway serviceInfoRelGateway;

    /**
     * @param appInfoCmd
     * @return IPage<AppInfo>
     * @Title:获取应用列表
     **/

    public IPage<AppInfo> execute(AppInfoCmd appInfoCmd) {
        if (ObjUtil.isNull(appInfoCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // When this check fails, an empty Page is returned instead of querying.
        if (ObjUtil.isNotEmpty(appInfoCmd)) {
            QueryWrapper<AppInfo> appInfoQueryWrapper = new QueryWrapper<>();
            //判断应用名字是否为空
            if (StringUtils.isNotEmpty(appInfoCmd.getName())) {
                // MyBatis-Plus like wraps the value in wildcards, so any fragment of the name
                // matches.
                appInfoQueryWrapper.like("name", appInfoCmd.getName());
            }
            //判断状态
            if (null != appInfoCmd.getAppStatus() && appInfoCmd.getAppStatus() < 2L) {
                // Only status values below 2 filter the query; for example, 1 filters app_status =
                // 1, while null or 5 leaves every status in the result.
                appInfoQueryWrapper.eq("app_status", appInfoCmd.getAppStatus());
            }
            //根据创建时间排序
            appInfoQueryWrapper.orderByDesc("create_time");

            //分页参数
            Page<AppInfo> appInfoPage = new Page<>(appInfoCmd.getCurrent(),
                    Objects.equals(Constant.LONG_ZORE, appInfoCmd.getSize()) ? Constant.DEFAULT_SIZE : appInfoCmd.getSize());
            //提供的服务
            IPage<AppInfo> appInfoIPage = appInfoGateway.selectPage(appInfoPage, appInfoQueryWrapper);
            List<AppInfo> records = appInfoIPage.getRecords();
            if (!records.isEmpty()) {
                for (AppInfo record : records) {
                    // This runs one relation query per record, so a page of 10 applications costs
                    // 10 extra gateway calls after the page query.
                    List<String> configuration = serviceInfoRelGateway.queryConfigById(record.getId());
                    record.setConfig(configuration);
                }
            }
            // The gateway's own page object is returned, with config filled in on its records.
            return appInfoIPage;
        }
        return new Page<>();
    }
}
