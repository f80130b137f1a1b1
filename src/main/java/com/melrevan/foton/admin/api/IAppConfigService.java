package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;
import com.melrevan.foton.admin.dto.AppModelCmd;
import com.melrevan.foton.admin.dto.AppResourceCmd;
import com.melrevan.foton.admin.dto.clientobject.DataModelCO;

import java.util.List;

/**
 * 应用配置 API
 */
public interface IAppConfigService {

    /**
     * 通过应用id获取所有数据栏目
     *
     * @param cmd 应用资源查询条件
     * @return 数据栏目集合
     */
    List<AppResource> getMenuTreeByPid(AppResourceCmd cmd);

    /**
     * 查询分配列表
     *
     * @return IPage<AppModelDO> 分页对象
     */
    IPage<AppModelDO> pageDataModel(AppModelCmd cmd);

    /**
     * 通过唯一id查询单条数据
     *
     * @param cmd
     * @return 数据模型信息
     */
    DataModelCO distributionDataModelQuery(AppModelCmd cmd);

    /**
     * 进行权限分配
     *
     * @param appModelCmd
     */
    void distributionDataModelAdd(AppModelCmd appModelCmd);
}
