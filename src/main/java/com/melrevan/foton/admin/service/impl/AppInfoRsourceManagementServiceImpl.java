/*
 * Runs three read queries over applications and their resources, each forwarding its command
 * unchanged to one injected executor and returning that executor's result as is. No checks,
 * conversions or transactions are added here, so a null command is passed on as it is. Fields are
 * filled by @Resource, which Spring resolves by field name before falling back to type, so
 * renaming a field can change which bean it receives.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.AppInfoRsourceManagementService;
import com.melrevan.foton.admin.commond.appinfo.AppInfoQueryAppInfoResourceInfoCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoQueryAppInfoResourceListCmdExe;
import com.melrevan.foton.admin.commond.appresource.AppResourceQueryPageInfoCmdExc;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.admin.dto.AppRsourceCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 应用资源管理
 */
@Service
public class AppInfoRsourceManagementServiceImpl implements AppInfoRsourceManagementService {

    @Resource
    private AppInfoQueryAppInfoResourceListCmdExe appInfoQueryAppInfoResourceListCmdExe;

    @Resource
    private AppInfoQueryAppInfoResourceInfoCmdExe appInfoQueryAppInfoResourceInfoCmdExe;

    @Resource
    private AppResourceQueryPageInfoCmdExc appResourceQueryPageInfoCmdExc;

    @Override
    public IPage<AppInfo> queryAppInfoResourceList(AppInfoCmd appInfoCmd) {
        return appInfoQueryAppInfoResourceListCmdExe.execute(appInfoCmd);
    }

    /**
     * Both resource methods take the same AppRsourceCmd type and return List<AppResource> but run
     * different executors, so choose by executor, not by signature.
     */
    @Override
    public List<AppResource> queryAppInfoResourceInfo(AppRsourceCmd appResourceCmd) {
        return appInfoQueryAppInfoResourceInfoCmdExe.execute(appResourceCmd);
    }

    @Override
    public List<AppResource> queryAppResourcePageInfo(AppRsourceCmd appResourceCmd) {
        return appResourceQueryPageInfoCmdExc.execute(appResourceCmd);
    }
}
