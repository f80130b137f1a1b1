/*
 * Loads the menu resources of one application and returns them as a tree. The flat rows are
 * filtered by app_id and menu_type 1, ordered, and then nested by TreeUtils.list2Tree.
 */
package com.melrevan.foton.admin.commond.appresource;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppResourceGateway;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.AppRsourceCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 查询应用资源树结构Service
 */
@Service
public class AppResourceQueryPageInfoCmdExc {

    @Autowired
    private AppResourceGateway appResourceGateway;

    public  List<AppResource> execute(AppRsourceCmd appInfoCmd) {

        // A missing appId is reported with the tenant-null permission error code.
        if(Objects.isNull(appInfoCmd) || Objects.isNull(appInfoCmd.getAppId())){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }

        Long appId = appInfoCmd.getAppId();

        QueryWrapper<AppResource> wrapper = new QueryWrapper<>();
        wrapper.eq("app_id", appId);
        // Only rows whose menu_type is 1 are included in the tree.
        wrapper.eq("menu_type", 1);

        // Rows are sorted by parent_id and then by order_no, so siblings arrive in their display
        // order before being nested.
        wrapper.orderByAsc("parent_id");
        wrapper.orderByAsc("order_no");
        List<AppResource> appInfos = appResourceGateway.selectAppResourceList(wrapper);

        // A null result from the gateway becomes an empty list, so callers never receive null.
        if (Objects.isNull(appInfos)) {
            return new ArrayList<>();
        }
        return TreeUtils.list2Tree(appInfos);
    }
}
