/*
 * Builds a detail view for one service: the undeleted service row is loaded by id and copied into
 * a ServiceInfoDO, then the service's config entries fill in the font family and color theme
 * fields.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceConfigGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceInfoDO;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ServiceInfoQueryByIdCmdExe {
    @Resource
    private ServiceInfoGateway serviceInfoGateway;

    @Resource
    private ServiceConfigGateway serviceConfigGateway;

    /**
     * 查询服务详情(含 布局字体与颜色)
     *
     * @param permCmd permCmd
     * @return ServiceInfoDO
     */
    public ServiceInfoDO execute(ServiceInfoCmd permCmd) {
        ServiceInfoDO infoDO = new ServiceInfoDO();
        Long id = permCmd.getId();
        // A missing id throws before any query, since both lookups below are keyed on it.
        if (Objects.isNull(id)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        QueryWrapper<ServiceInfo> tenantQueryWrapper = new QueryWrapper<>();
        tenantQueryWrapper.eq("id", id);
        // The row must also have is_deleted equal to Constant.SERVICE_ZERO to be found.
        tenantQueryWrapper.eq("is_deleted", Constant.SERVICE_ZERO);
        ServiceInfo serviceInfo = serviceInfoGateway.queryServiceInfoById(tenantQueryWrapper);
        // BeanUtils.copyProperties copies each property whose name and type match on both classes;
        // the font and color fields are then set separately from the config rows.
        BeanUtils.copyProperties(serviceInfo, infoDO);

        List<ServiceConfig> config = serviceConfigGateway.quseryServiceConfigBySrvId(id);
        // Each matching entry overwrites the previous one, so if a service has two font_family
        // rows the last one in the list wins; entries of other types are ignored and leave those
        // fields unset.
        config.stream().forEach(configInfo -> {
            if (configInfo.getCfgType().equals("font_family")) {
                infoDO.setFamilyId(configInfo.getId());
                infoDO.setFamilyType(configInfo.getCfgType());
                infoDO.setFamily(configInfo.getLabel());
            }
            if (configInfo.getCfgType().equals("color_theme")) {
                infoDO.setColeId(configInfo.getId());
                infoDO.setColeType(configInfo.getCfgType());
                infoDO.setCole(configInfo.getLabel());
            }
        });
        return infoDO;
    }
}
