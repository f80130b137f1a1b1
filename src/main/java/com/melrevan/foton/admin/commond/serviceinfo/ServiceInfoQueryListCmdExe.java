/*
 * Returns one page of the current tenant's undeleted services, optionally filtered by Chinese name
 * and status. The tenant comes from the logged-in user via CommonService rather than from the
 * command, so the command cannot choose which tenant is listed.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ServiceInfoQueryListCmdExe {
    @Resource
    private ServiceInfoGateway serviceInfoGateway;

    @Resource
    private CommonService commonService;

    /**
     * 分页查询当前租户的服务
     *
     * @param permCmd permCmd
     * @return IPage<ServiceInfo>
     */
    public IPage<ServiceInfo> execute(ServiceInfoCmd permCmd) {
        if (Objects.isNull(permCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //按当前用户所属租户过滤
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        QueryWrapper<ServiceInfo> tenantQueryWrapper = new QueryWrapper<>();
        // The name is matched with LIKE on chn_name, so a partial name finds any service
        // containing it; an empty or null name adds no filter.
        if (StringUtils.isNotEmpty(permCmd.getName())) {
            tenantQueryWrapper.like("chn_name", permCmd.getName());
        }
        if (!Objects.isNull(permCmd.getSrvStatus())) {
            // A status at or above Constant.SRV_STATUS adds no filter, so all statuses are
            // returned rather than none.
            if (permCmd.getSrvStatus().intValue() < Constant.SRV_STATUS.intValue()) {
                tenantQueryWrapper.eq("srv_status", permCmd.getSrvStatus());
            }
        }
        tenantQueryWrapper.eq("is_deleted", Constant.IS_DELETE);
        tenantQueryWrapper.eq("tenant_id", tenantId);
        // Results are sorted by status first, then newest first within each status.
        tenantQueryWrapper.orderByAsc("srv_status");
        tenantQueryWrapper.orderByDesc("create_time");

        long current = permCmd.getCurrent();
        long size = permCmd.getSize();
        // A size equal to Constant.LONG_ZORE is replaced by Constant.DEFAULT_SIZE; any other size,
        // e.g. 20, is used as given together with the requested current page.
        Page<ServiceInfo> tenantPage = new Page<>(current, Objects.equals(Constant.LONG_ZORE, Long.valueOf(size)) ? Constant.DEFAULT_SIZE.longValue() : size);

        return serviceInfoGateway.queryServiceInfoPage(tenantPage, tenantQueryWrapper);
    }
}
