package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.admin.dto.AppRsourceCmd;

import java.util.List;

/**
 * @Description 应用资源管理
 */
public interface AppInfoRsourceManagementService {

    /**
     * 应用资源管理分页查询
     *
     * @param appInfoCmd
     * @return
     */
    IPage<AppInfo> queryAppInfoResourceList(AppInfoCmd appInfoCmd);

    /**
     * 应用资源管理ID查询
     *
     * @param appResourceCmd
     * @return
     */
    List<AppResource> queryAppInfoResourceInfo(AppRsourceCmd appResourceCmd);

    /**
     * 应用资源管理模型分页查询
     * @param appResourceCmd
     * @return
     */
    List<AppResource> queryAppResourcePageInfo(AppRsourceCmd appResourceCmd);
}
