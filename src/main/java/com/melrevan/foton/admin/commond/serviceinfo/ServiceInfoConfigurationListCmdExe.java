/*
 * Builds a service list for a config screen: services matched by name are combined with services
 * looked up by the command's config ids, and duplicates are dropped. doServiceInfo runs first so
 * the id lookup result is ready either to merge or to return on its own.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ServiceInfoConfigurationListCmdExe {
    @Resource
    private ServiceInfoGateway serviceInfoGateway;

    /**
     * 按名称查询服务列表，并合并指定配置 id 的服务
     *
     * @param appInfoCmd
     * @return
     */
    public ReturnVO<List<ServiceInfo>> execute(AppInfoCmd appInfoCmd) {
        if (ObjUtil.isNull(appInfoCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        List<ServiceInfo> info = doServiceInfo(appInfoCmd);


        List<ServiceInfo> serviceInfos = serviceInfoGateway.queryServiceInfoList(appInfoCmd.getName());
        // When the name search finds nothing the id lookup result is returned as is, which may be
        // the empty list from doServiceInfo.
        if (CollectionUtils.isEmpty(serviceInfos)) {
            return new ReturnVO<>(ReturnEnum.SUCCESS, info);
        }
        if (!CollectionUtils.isEmpty(info)) {
            serviceInfos.addAll(info);
        }
        // 去重
        serviceInfos = serviceInfos.stream().distinct().collect(Collectors.toList());
        return new ReturnVO<>(ReturnEnum.SUCCESS, serviceInfos);
    }


    /**
     * Returns an empty list when the command has no config ids, skipping the query; otherwise each
     * id is turned into a Long with Long.valueOf and matched against the entity id with an IN
     * condition.
     */
    private List<ServiceInfo> doServiceInfo(AppInfoCmd appInfoCmd) {
        // 按配置 id 查询对应的服务
        if (CollectionUtils.isEmpty(appInfoCmd.getConfigId())) {
            return Collections.emptyList();
        }
        List<Long> configIds = appInfoCmd.getConfigId().stream().map(Long::valueOf).collect(Collectors.toList());
        return serviceInfoGateway.queryServiceInfoConfig(new LambdaQueryWrapper<ServiceInfo>().in(BaseEntity::getId,configIds));
    }
}
