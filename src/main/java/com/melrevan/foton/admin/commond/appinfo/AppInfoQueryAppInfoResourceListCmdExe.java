/*
 * Pages through applications that match an optional name fragment and a status code, restricted to
 * rows whose is_deleted equals Constant.IS_DELETE. execute requires the command plus its page
 * number and size, builds a QueryWrapper and Page, and returns the gateway's page directly. The
 * class-level @Transactional covers execute, with rollback on any exception.
 */
package com.melrevan.foton.admin.commond.appinfo;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Title:分页获取应用列表
 **/
@Service
@Transactional(rollbackFor = Exception.class)
public class AppInfoQueryAppInfoResourceListCmdExe {
    @Autowired
    private AppInfoGateway appInfoGateway;
    /**
     * description: 按名称、状态分页查询未删除的应用
     **/
    public IPage<AppInfo> execute(AppInfoCmd appInfoCmd) {
        // A missing page size or page number raises a business exception rather than falling back
        // to a default.
        if (Objects.isNull(appInfoCmd) || Objects.isNull(appInfoCmd.getSize()) || Objects.isNull(appInfoCmd.getCurrent())) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        QueryWrapper<AppInfo> appInfoQueryWrapper = new QueryWrapper<>();
        //判断应用名字是否为空
        if (StringUtils.isNotEmpty(appInfoCmd.getName())) {
            appInfoQueryWrapper.like("name", appInfoCmd.getName());
        }
        // Incoming status codes are mapped rather than passed through: 0 filters app_status to
        // Constant.APP_STATUS and 1 filters it to Constant.ZERO, while null or any other value
        // applies no status filter.
        if (!Objects.isNull(appInfoCmd.getAppStatus()) &&appInfoCmd.getAppStatus() == 0) {
            appInfoQueryWrapper.eq("app_status", Constant.APP_STATUS);
        }
        if (!Objects.isNull(appInfoCmd.getAppStatus()) &&appInfoCmd.getAppStatus() == 1) {
            appInfoQueryWrapper.eq("app_status", Constant.ZERO);
        }

        // This condition is added on every call, so rows with another is_deleted value never
        // appear, whatever the other filters are.
        appInfoQueryWrapper.eq("is_deleted", Constant.IS_DELETE);
        // The size is used exactly as given; unlike the page query in AppInfoPageListCmdExe, there
        // is no default for a zero size here.
        Page<AppInfo> appInfoPage = new Page<>(appInfoCmd.getCurrent(), appInfoCmd.getSize());

        return  appInfoGateway.selectPage(appInfoPage, appInfoQueryWrapper);
    }
}
