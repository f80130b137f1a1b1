/*
 * Registers a new service only after checking that no existing service uses the same URL. execute
 * rejects an empty URL and queries services by exact URL match. It throws
 * SERVICE_IS_ALREADY_REGISTERED if any match exists, and otherwise hands the same command to
 * ServiceInfoAddCmdExe and returns that result unchanged.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 校验服务地址未注册后新增服务
 */
@Service
public class ServiceInfoUpdateUrlCmdExe {
    @Resource
    private ServiceInfoGateway serviceInfoGateway;
    @Resource
    private ServiceInfoAddCmdExe serviceInfoAddCmdExe;

    public ReturnVO execute(ServiceInfoCmd appInfoCmd) {
        String url = appInfoCmd.getUrl();
        // Both null and empty URLs are rejected before any query runs.
        if (StringUtils.isEmpty(url)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        List<ServiceInfo> serviceInfo = serviceInfoGateway.queryServiceInfoConfig(new LambdaQueryWrapper<ServiceInfo>().eq(ServiceInfo::getUrl, url));
        // A single match is enough to block registration, and the comparison uses the whole URL
        // string exactly.
        if (!CollectionUtils.isEmpty(serviceInfo)) {
            throw new BaseBusinessException(CommonEnum.SERVICE_IS_ALREADY_REGISTERED.getCode(), CommonEnum.SERVICE_IS_ALREADY_REGISTERED.getMessage());
        }
        return serviceInfoAddCmdExe.execute(appInfoCmd);
    }
}
