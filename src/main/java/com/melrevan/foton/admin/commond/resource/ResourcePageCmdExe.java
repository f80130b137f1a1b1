/*
 * Serves one page of service info records for the admin resource list. execute checks that paging
 * values are present and builds a MyBatis-Plus lambda query from the optional id, status and
 * ordering in ResourceCmd. It then hands the page and the query to ServiceInfoGateway and returns
 * the gateway's page after printing it as JSON.
 */
package com.melrevan.foton.admin.commond.resource;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.OrderEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.dto.ResourceCmd;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourcePageCmdExe {

    @Autowired
    ServiceInfoGateway serviceInfoGateway;

    public IPage<ServiceInfo> execute(ResourceCmd cmd){

        Long current = cmd.getCurrent();
        Long size = cmd.getSize();
        Long id = cmd.getId();
        Integer srvStatus = cmd.getSrvStatus();
        Integer orderType = cmd.getOrderType();

        // Both paging values are required: a null current or size is rejected with the
        // ERROR_POST_PARAM code and message before any query is built.
        if (Objects.isNull(current) || Objects.isNull(size)  ){
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        LambdaQueryWrapper<ServiceInfo> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // The id and status filters are optional, and each is added as an equality condition only
        // when it is non-null, so a command with neither pages through all records.
        if (!Objects.isNull(id)) {
            lambdaQueryWrapper.eq(BaseEntity::getId, id);
        }

        if (!Objects.isNull(srvStatus)) {
            lambdaQueryWrapper.eq(ServiceInfo::getSrvStatus, srvStatus);
        }

        // An orderType that matches neither OrderEnum value adds no release-time ordering and is
        // not rejected.
        if (!Objects.isNull(orderType)){
            if (Objects.equals(OrderEnum.ASC.getOrderType(), orderType)){
                lambdaQueryWrapper.orderByAsc(ServiceInfo::getReleaseTime);
            } else if (Objects.equals(OrderEnum.DESC.getOrderType(), orderType)) {
                lambdaQueryWrapper.orderByDesc(ServiceInfo::getReleaseTime);
            }
        }

        // These two orderings are appended after any requested one, so the chosen release-time
        // order stays the primary sort, with tenant id and then release time descending breaking
        // ties.
        lambdaQueryWrapper.orderByAsc(CommonEntity::getTenantId);
        lambdaQueryWrapper.orderByDesc(ServiceInfo::getReleaseTime);

        // A size equal to Constant.LONG_ZORE is replaced by Constant.DEFAULT_SIZE, and any other
        // size is passed to Page as given.
        Page<ServiceInfo> page = new Page<>(current, Objects.equals(Constant.LONG_ZORE, size)?Constant.DEFAULT_SIZE:size);

        IPage<ServiceInfo> infoIPage = serviceInfoGateway.queryServiceInfoPage(page, lambdaQueryWrapper);

        System.out.println(JSON.toJSONString(infoIPage));

        return infoIPage;
    }
}
