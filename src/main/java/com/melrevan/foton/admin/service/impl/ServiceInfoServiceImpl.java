/*
 * Spring service for registering and managing services, where each method forwards a
 * ServiceInfoCmd to one of seven injected command executors and returns the result unchanged.
 * Writes and the dictionary lookup come back wrapped in ReturnVO, while the list query returns a
 * bare IPage and the single lookup a bare ServiceInfoDO, so callers must handle two result styles.
 * No state is shared between calls beyond the injected executors.
 */
package com.melrevan.foton.admin.service.impl;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.ServiceInfoService;
import com.melrevan.foton.admin.commond.serviceconfig.ServiceConfigQueryDictCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoAddCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoQueryByIdCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoQueryListCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoUpdateByIdCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoUpdateStateByIdCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoUpdateUrlCmdExe;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceInfoDO;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 服务注册与管理
 */
@Service
public class ServiceInfoServiceImpl implements ServiceInfoService {

    @Resource
    private ServiceInfoAddCmdExe serviceInfoAddCmdExe;

    @Resource
    private ServiceInfoUpdateByIdCmdExe serviceInfoUpdateByIdCmdExe;

    @Resource
    private ServiceInfoUpdateStateByIdCmdExe serviceInfoUpdateStateByIdCmdExe;

    @Resource
    private ServiceInfoQueryListCmdExe serviceInfoQueryListCmdExe;

    @Resource
    private ServiceInfoQueryByIdCmdExe serviceInfoQueryByIdCmdExe;

    @Resource
    private ServiceConfigQueryDictCmdExe serviceConfigQueryDictCmdExe;

    @Resource
    private ServiceInfoUpdateUrlCmdExe serviceInfoUpdateUrlCmdExe;

    @Override
    public ReturnVO<ServiceInfo> addServiceInfo(ServiceInfoCmd serviceInfoCmd) {
        return serviceInfoAddCmdExe.execute(serviceInfoCmd);
    }

    @Override
    public ReturnVO<Boolean> updateServiceInfoById(ServiceInfoCmd serviceInfoCmd) {
        return serviceInfoUpdateByIdCmdExe.execute(serviceInfoCmd);
    }

    /**
     * A state change returns a list of strings inside ReturnVO, not a boolean like the other
     * update.
     */
    @Override
    public ReturnVO<List<String>> updateServiceInfoStateById(ServiceInfoCmd serviceInfoCmd) {
        return serviceInfoUpdateStateByIdCmdExe.execute(serviceInfoCmd);
    }

    /**
     * The whole command is passed to the list executor, which builds the page from it.
     */
    @Override
    public IPage<ServiceInfo> queryServiceInfoList(ServiceInfoCmd page) {
        return serviceInfoQueryListCmdExe.execute(page);
    }

    @Override
    public ServiceInfoDO queryServiceInfoById(ServiceInfoCmd serviceInfoCmd) {
        return serviceInfoQueryByIdCmdExe.execute(serviceInfoCmd);
    }

    /**
     * The dictionary comes from an executor in the serviceconfig package and yields ServiceConfig
     * entries. It is the only method here not served by a serviceinfo executor.
     */
    @Override
    public ReturnVO<List<ServiceConfig>> queryServiceInfoDict(ServiceInfoCmd serviceInfoCmd) {
        return serviceConfigQueryDictCmdExe.execute(serviceInfoCmd);
    }

    /**
     * The raw ReturnVO type leaves the payload type unchecked for callers.
     */
    @Override
    public ReturnVO updateServiceUrlInfo(ServiceInfoCmd serviceInfoCmd) {
        return serviceInfoUpdateUrlCmdExe.execute(serviceInfoCmd);
    }
}
