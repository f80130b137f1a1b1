/*
 * Loads one application by id and returns it as an AppInfoCmd enriched with its configured
 * services. execute fetches the AppInfo, copies its properties onto a fresh AppInfoCmd, then adds
 * the service list from the relation gateway and a fixed business-domain name. A null command
 * yields FAILED with no data, while an unknown id yields FAILED with an empty AppInfoCmd.
 */
package com.melrevan.foton.admin.commond.appinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoRelGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title:获取单个应用信息
 **/
@Service
public class AppInfoGetAppInfoByIdCmdExe {
    @Autowired
    private AppInfoGateway appInfoGateway;

    @Autowired
    private ServiceInfoRelGateway serviceInfoRelGateway;


    /**
     * @param app
     * @return ReturnVO<AppInfoCmd>
     * @Title:获取单个应用信息
     **/
    public ReturnVO<AppInfoCmd> execute(AppInfoCmd app) {
        if (Objects.isNull(app)) {
            return new ReturnVO<>(ReturnEnum.FAILED);
        }
        Long id = app.getId();

        AppInfoCmd appInfoCmd = new AppInfoCmd();
        // The lookup uses the id from the incoming command, and the same id is reused below for
        // the service query.
        AppInfo appInfo = appInfoGateway.selectById(id);
        if (Objects.isNull(appInfo)) {
            return new ReturnVO<>(ReturnEnum.FAILED, new AppInfoCmd());
        }
        //复制属性
        BeanUtils.copyProperties(appInfo, appInfoCmd);

        // Services come from the relation gateway as ServiceInfo objects, so the returned DTO
        // carries full service entries rather than just their ids.
        List<ServiceInfo> configuration = serviceInfoRelGateway.queryConfigurationService(id);
        // The business-domain name is the same constant text for every application, not a value
        // read from the record.
        appInfoCmd.setDictBusinessName("运营服务域");
        appInfoCmd.setConfig(configuration);
        if (ObjUtil.isEmpty(appInfoCmd)) {
            return new ReturnVO<>(ReturnEnum.FAILED, new AppInfoCmd());
        }
        return new ReturnVO<>(ReturnEnum.SUCCESS, appInfoCmd);
    }
}
