/*
 * Spring service whose execute takes an AppInfoCmd and returns an AppInfo. For every input it
 * returns null without calling the injected AppInfoGateway, so callers receive no application data
 * and must handle null.
 */
package com.melrevan.foton.admin.commond.appinfo;

import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title:根据发布地址获取应用信息
 **/
@Service
public class AppInfoGetAppInfoByUrlCmdExe {

    @Autowired
    private AppInfoGateway appInfoGateway;

    /**
     * @Title:根据发布地址获取应用信息（当前始终返回null）
     * @param appInfoCmd
     * @return com.melrevan.foton.admin.domain.system.AppInfo
     **/

    public AppInfo execute(AppInfoCmd appInfoCmd) {
        return null;
    }

}
