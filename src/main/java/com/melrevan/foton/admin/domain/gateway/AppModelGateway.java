package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.AppModePage;
import com.melrevan.foton.admin.domain.system.FunDatamodelCol;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;
import com.melrevan.foton.admin.domain.system.FunPackageAppModel;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelMetaDatalDO;

import java.util.List;

/**
 * @Description 应用模型表-模型维护接口
 */
public interface AppModelGateway {

    /**
     * 列表
     *
     * @param appModePage
     * @return
     */
    IPage<AppModelDO> selectPage(AppModePage appModePage);

    /**
     * 获取模型头部元数据
     *
     * @param id
     * @return
     */
    List<AppModelMetaDatalDO> getMetadata(Long id);

    /**
     * 查看模型内容
     *
     * @param modelId
     * @return
     */
    List<AppModelMetaDatalDO> getFunDatamodelColByPamId(Long modelId);

    /**
     * Returns the row cells for one model. deleteRowData takes only a modelId, and insertRowData
     * takes the new list. A replace must therefore delete before it inserts: inserting first would
     * let the delete remove the new rows too. deleteColData and insertColData follow the same
     * order.
     */
    List<FunDatamodelRow> getFunDatamodelRowByPamId(Long id);

    /**
     * 查询该模型包绑定
     *
     * @param packageId
     * @param appId
     * @param modelId
     * @return
     */
    FunPackageAppModel getFunPackageAppMode(Long packageId, Long appId, Long modelId);

    /**
     * 新增模型包绑定
     *
     * @param funPackageAppModel
     * @return
     */
    int insertFunPackageAppMode(FunPackageAppModel funPackageAppModel);

    /**
     * 删除单元格数据
     *
     * @param modelId
     */
    void deleteRowData(Long modelId);

    /**
     * 新增单元格数据
     *
     * @param funDatamodelRows
     */
    void insertRowData(List<FunDatamodelRow> funDatamodelRows);

    /**
     * 删除字段数据
     *
     * @param modelId
     */
    void deleteColData(Long modelId);

    /**
     * 新增字段数据
     *
     * @param funDatamodelCols
     */
    void insertColData(List<FunDatamodelCol> funDatamodelCols);
}
