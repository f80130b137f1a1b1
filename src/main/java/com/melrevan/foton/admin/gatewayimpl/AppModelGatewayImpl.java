/*
 * Backs application data model management through five DAOs. It covers paged model listing, model
 * metadata, the package-app-model link table, and row and column records filtered by a pamId
 * column. The row and column helpers come in pairs: one deletes all records for a pamId and the
 * other inserts a list. getFunPackageAppMode finds one link record by package, app and model id.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.AppModelGateway;
import com.melrevan.foton.admin.domain.system.AppModePage;
import com.melrevan.foton.admin.domain.system.FunDatamodelCol;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;
import com.melrevan.foton.admin.domain.system.FunPackageAppModel;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelMetaDatalDO;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppModelDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppModelMetadataDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunDatamodelColDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunDatamodelRowDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunPackageAppModelDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppModelGatewayImpl implements AppModelGateway {

    @Autowired
    private AppModelDao appModelDao;
    @Autowired
    private AppModelMetadataDao appModelMetadataDao;
    @Autowired
    private FunDatamodelRowDao funDatamodelRowDao;

    @Autowired
    FunDatamodelColDao funDatamodelColDao;

    @Autowired
    private FunPackageAppModelDao funPackageAppModelDao;

    @Override
    public IPage<AppModelDO> selectPage(AppModePage appModePage) {

        // The page number and size come from the AppModePage, which is also passed whole to
        // pageDataModel as its query parameter; for example, current 2 with size 10 asks for the
        // second block of ten models.
        return appModelDao.pageDataModel
                (new Page<>(appModePage.getCurrent(), appModePage.getSize()), appModePage);
    }

    @Override
    public List<AppModelMetaDatalDO> getMetadata(Long appModelId) {

        return appModelMetadataDao.getAllMetaDataByModelId(appModelId);
    }

    @Override
    public List<AppModelMetaDatalDO> getFunDatamodelColByPamId(Long pamId) {
        return appModelMetadataDao.getFunDatamodelColByPamId(pamId);
    }

    @Override
    public List<FunDatamodelRow> getFunDatamodelRowByPamId(Long pamId) {
        // Returns every row record with the given pamId, or an empty list when there are none.
        return funDatamodelRowDao.selectList(new LambdaQueryWrapper<FunDatamodelRow>()
                .eq(FunDatamodelRow::getPamId, pamId));
    }

    @Override
    public FunPackageAppModel getFunPackageAppMode(Long packageId, Long appId, Long id) {


        // All three ids must match; the result is null when no link row has that combination.
        return funPackageAppModelDao.selectOne(new LambdaQueryWrapper<FunPackageAppModel>()
                .eq(FunPackageAppModel::getPackageId,packageId)
                .eq(FunPackageAppModel::getAppId,appId)
                .eq(FunPackageAppModel::getModelId,id)
        );
    }

    @Override
    public int insertFunPackageAppMode(FunPackageAppModel funPackageAppModel) {
        return funPackageAppModelDao.insert(funPackageAppModel);
    }

    @Override
    public void deleteRowData(Long pamId) {
        // Removes every row record for the pamId, not just one.
        funDatamodelRowDao.delete(
                new LambdaQueryWrapper<FunDatamodelRow>()
                        .eq(FunDatamodelRow::getPamId,pamId));
    }

    @Override
    public void insertRowData(List<FunDatamodelRow> list) {

        // Runs one insert statement per element, in list order. An empty list inserts nothing and
        // a null list throws NullPointerException. If an insert fails partway, the earlier rows
        // stay unless a surrounding transaction rolls them back.
        for (FunDatamodelRow funDatamodelRow : list) {

            funDatamodelRowDao.insert(funDatamodelRow);
        }
    }

    @Override
    public void deleteColData(Long pamId) {
        // Removes every column record for the pamId.
        funDatamodelColDao.delete(
                new LambdaQueryWrapper<FunDatamodelCol>()
                        .eq(FunDatamodelCol::getPamId,pamId));
    }

    @Override
    public void insertColData(List<FunDatamodelCol> funDatamodelColList) {

       // Uses the same per-element insert loop as insertRowData, with the same behaviour for an
       // empty list, a null list and a failure partway through.
       for (FunDatamodelCol funDatamodelCol : funDatamodelColList) {

           funDatamodelColDao.insert(funDatamodelCol);
       }

    }


}
