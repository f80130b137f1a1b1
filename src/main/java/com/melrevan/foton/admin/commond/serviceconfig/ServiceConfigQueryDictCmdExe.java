/*
 * Fetches the config entries of one type for one service, sorted for display, and wraps them in a
 * ReturnVO.
 */
package com.melrevan.foton.admin.commond.serviceconfig;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceConfigGateway;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceConfigQueryDictCmdExe {
    @Resource
    private ServiceConfigGateway serviceConfigGateway;
    /**
     * 返回服务指定配置类型的配置
     *
     * @param appInfoCmd
     * @return
     */
    public ReturnVO<List<ServiceConfig>> execute(ServiceInfoCmd appInfoCmd) {
        String type = appInfoCmd.getType();
        Long id = appInfoCmd.getId();
        // Both type and id must be present; either being null throws a business exception before
        // any query runs.
        if (Objects.isNull(type)||Objects.isNull(id)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        QueryWrapper<ServiceConfig> qw = new QueryWrapper<>();
        qw.eq("cfg_type",type);
        qw.eq("srv_id",id);
        // Only rows whose is_deleted equals Constant.IS_DELETE are returned.
        qw.eq("is_deleted",Constant.IS_DELETE);
        // Sorting by parent_id first and then sort_no groups entries under the same parent and
        // orders them within that group, e.g. rows (parent 2, sort 1), (parent 1, sort 3), (parent
        // 1, sort 2) come back as (1,2), (1,3), (2,1).
        qw.orderByAsc("parent_id");
        qw.orderByAsc("sort_no");
        return new ReturnVO<>(serviceConfigGateway.queryServiceConfig(qw));

    }
}
