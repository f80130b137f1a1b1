/*
 * Application configuration service. It builds an app's resource tree from one flat, ordered
 * query, and forwards data-model paging, assignment lookup and assignment saving to executor beans
 * unchanged.
 */
package com.melrevan.foton.admin.service.impl;

import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IAppConfigService;
import com.melrevan.foton.admin.commond.admin.AppModelDistributionDataModelAddCmdExe;
import com.melrevan.foton.admin.commond.appmodel.AppModelDistributionDataModelQueryCmdExe;
import com.melrevan.foton.admin.commond.appmodel.AppModelPageDataModelCmdExe;
import com.melrevan.foton.admin.domain.gateway.AppResourceGateway;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;
import com.melrevan.foton.admin.dto.AppModelCmd;
import com.melrevan.foton.admin.dto.AppResourceCmd;
import com.melrevan.foton.admin.dto.clientobject.DataModelCO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 应用配置：功能权限的资源树与数据权限的模型分配
 */
@Service
public class AppConfigServiceImpl implements IAppConfigService {

    @Resource
    private AppResourceGateway appResourceGateway;

    @Resource
    private AppModelPageDataModelCmdExe appModelPageDataModelCmdExe;

    @Resource
    private AppModelDistributionDataModelQueryCmdExe appModelDistributionDataModelQueryCmdExe;

    @Resource
    private AppModelDistributionDataModelAddCmdExe appModelDistributionDataModelAddCmdExe;

    /**
     * All resources of the app (every menu type), ordered by parent and order number, as a tree.
     */
    @Override
    public List<AppResource> getMenuTreeByPid(AppResourceCmd cmd) {
        QueryWrapper<AppResource> wrapper = new QueryWrapper<>();
        // Column names are literal strings here, so they must match the table's columns rather
        // than the entity's fields; app_id is the only filter.
        wrapper.eq("app_id", cmd.getAppId());
        // Sorting by parent and then order number is the only ordering applied, so sibling order
        // in the tree follows order_no, provided list2Tree keeps input order. For example,
        // siblings with order_no 2 and 1 arrive as 1, then 2.
        wrapper.orderByAsc("parent_id");
        wrapper.orderByAsc("order_no");
        // The flat list is nested in memory by TreeUtils; the database query itself is not
        // recursive.
        return TreeUtils.list2Tree(appResourceGateway.selectAppResourceList(wrapper));
    }

    @Override
    public IPage<AppModelDO> pageDataModel(AppModelCmd cmd) {
        return appModelPageDataModelCmdExe.execute(cmd);
    }

    @Override
    public DataModelCO distributionDataModelQuery(AppModelCmd cmd) {
        return appModelDistributionDataModelQueryCmdExe.execute(cmd);
    }

    @Override
    public void distributionDataModelAdd(AppModelCmd appModelCmd) {
        // Returns nothing; a failure reaches the caller only as an exception from the executor,
        // and no transaction is opened at this level.
        appModelDistributionDataModelAddCmdExe.execute(appModelCmd);
    }
}
