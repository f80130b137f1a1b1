/*
 * Lists the resources of one service as a tree. It builds a MyBatis-Plus QueryWrapper that filters
 * by srv_id and, when given, by menu_type, ordered by parent_id and then order_no. The wrapper
 * runs through the gateway, and TreeUtils.list2Tree nests the rows.
 */
package com.melrevan.foton.admin.commond.serviceresource;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceResourceGateway;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceResourceListMenuCmdExe {

    @Resource
    private ServiceResourceGateway serviceResourceGateway;


    public List<ServiceResource> execute(PermCmd permCmd) {
        // A null command is rejected up front, since every filter below reads from it.
        if (Objects.isNull(permCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        QueryWrapper<ServiceResource> wrapper = new QueryWrapper<>();
        wrapper.eq("srv_id", permCmd.getSrvId());
        // menu_type is optional: when it is null no condition is added, so every menu type of the
        // service is returned.
        if (!Objects.isNull(permCmd.getMenuType())) {
            wrapper.eq("menu_type", permCmd.getMenuType());
        }
        // The two sort keys hand rows to list2Tree grouped by parent_id and, within one parent, in
        // ascending order_no.
        wrapper.orderByAsc("parent_id");
        wrapper.orderByAsc("order_no");
        List<ServiceResource> resources = serviceResourceGateway.selectserviceResourceList(wrapper);
        // A null gateway result becomes an empty list, so this method returns a list rather than
        // null.
        if (Objects.isNull(resources)) {
            return new ArrayList<>();
        }
        return TreeUtils.list2Tree(resources);
    }


}
