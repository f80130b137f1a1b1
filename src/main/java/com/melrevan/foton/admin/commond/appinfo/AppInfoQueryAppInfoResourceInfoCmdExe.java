/*
 * Builds the menu tree of one application's resources. execute requires an app id and queries the
 * AppResource rows of that app whose menu_type equals Constant.MENU_TYPE, ordered by parent_id and
 * then order_no. It hands the flat list to TreeUtils.list2Tree. The class-level @Transactional
 * wraps the read in a transaction that rolls back on any exception.
 */
package com.melrevan.foton.admin.commond.appinfo;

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
import org.springframework.transaction.annotation.Transactional;

/**
 * @Title:获取应用资源
 **/

@Service
@Transactional(rollbackFor = Exception.class)
public class AppInfoQueryAppInfoResourceInfoCmdExe {

    @Autowired
    private AppResourceGateway appResourceGateway;


    /**
     * @param appInfoCmd
     * @return List<AppResource>
     * @Title:获取应用资源
     * 功能描述: 根据应用id查询出对应的菜单资源并转换为树结构
     **/
    public List<AppResource> execute(AppRsourceCmd appInfoCmd) {
        // A null command or missing app id raises a business exception before any query is built.
        if (Objects.isNull(appInfoCmd) || Objects.isNull(appInfoCmd.getAppId())) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        Long appId = appInfoCmd.getAppId();
        QueryWrapper<AppResource> wrapper = new QueryWrapper<>();

        // Both eq conditions are combined with AND, so only menu-type resources of this one app
        // are returned.
        wrapper.eq("app_id", appId);
        wrapper.eq("menu_type", Constant.MENU_TYPE);
        //按父id升序排序
        wrapper.orderByAsc("parent_id");
        //按排序升序排序
        wrapper.orderByAsc("order_no");

        // Rows arrive sorted by parent id and then order_no, so siblings reach list2Tree already
        // in order_no order.
        List<AppResource> appInfos = appResourceGateway.selectAppResourceList(wrapper);
        // A null result becomes an empty list, while an empty result still goes through list2Tree.
        if (Objects.isNull(appInfos)) {
            return new ArrayList<>();
        }
        //转换树结构
        return TreeUtils.list2Tree(appInfos);
    }
}
