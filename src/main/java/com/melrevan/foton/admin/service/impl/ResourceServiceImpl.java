/*
 * Spring service that hands resource requests to two command executors and returns their results
 * unchanged. page passes a ResourceCmd to the paging executor, and details passes a PermCmd to the
 * menu listing executor. It keeps no state beyond the two injected executors.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.ResourceService;
import com.melrevan.foton.admin.commond.resource.ResourcePageCmdExe;
import com.melrevan.foton.admin.commond.serviceresource.ServiceResourceListMenuCmdExe;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermCmd;
import com.melrevan.foton.admin.dto.ResourceCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 服务资源
 */
@Service
public class ResourceServiceImpl implements ResourceService {

    @Resource
    private ResourcePageCmdExe resourcePageCmdExe;

    @Resource
    private ServiceResourceListMenuCmdExe serviceResourceListMenuCmdExe;

    /**
     * The page holds ServiceInfo records, not ServiceResource records.
     */
    @Override
    public IPage<ServiceInfo> page(ResourceCmd resourceCMD) {
        return resourcePageCmdExe.execute(resourceCMD);
    }

    @Override
    public List<ServiceResource> details(PermCmd permCMD) {
        return serviceResourceListMenuCmdExe.execute(permCMD);
    }
}
