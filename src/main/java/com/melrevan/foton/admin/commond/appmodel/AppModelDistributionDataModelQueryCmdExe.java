/*
 * Builds the data-model view for one model. It loads the model's field metadata and picks out the
 * dimension-type fields. When a pamId is given, it also loads saved row settings and overlays
 * saved column settings onto the matching fields by id. The result bundles these lists with the
 * rowOperator and dataType dictionaries taken from CommonService.
 */
package com.melrevan.foton.admin.commond.appmodel;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.ResultEnum;
import com.melrevan.foton.admin.domain.enums.RowTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AppModelGateway;
import com.melrevan.foton.admin.domain.system.AppModelMetaData;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelMetaDatalDO;
import com.melrevan.foton.admin.dto.AppModelCmd;
import com.melrevan.foton.admin.dto.clientobject.DataModelCO;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据模型维度表列表
 */
@Service
public class AppModelDistributionDataModelQueryCmdExe {

    @Resource
    private AppModelGateway appModelGateway;

    @Autowired
    private CommonService commonService;

    /**
     * Only modelId is required; pamId may be null, in which case the row list passed to
     * DataModelCO stays null and the fields keep their base values.
     */
    public DataModelCO execute(AppModelCmd cmd) {
        Long modelId = cmd.getModelId();
        Long pamId = cmd.getPamId();
        if (Objects.isNull(modelId)) {
            throw new BaseBusinessException(ResultEnum.ERROR_POST_PARAM.getCode(), ResultEnum.ERROR_POST_PARAM.getMessage());
        }
        //查询模型字段列表
        List<AppModelMetaDatalDO> allMetadata = appModelGateway.getMetadata(modelId);

        // A model with no fields is rejected with a business error rather than returning an empty
        // view.
        if (allMetadata.isEmpty()) {
            throw new BaseBusinessException(ResultEnum.PACKAGE_MODEL_FEILD_EMPTY.getCode(), ResultEnum.PACKAGE_MODEL_FEILD_EMPTY.getMessage());
        }

        //筛选可维度表列表
        List<AppModelMetaData> rowSelectMetadata = allMetadata.stream().filter(m ->
                Objects.equals(RowTypeEnum.DIM.getRowType(), m.getRowType())).collect(Collectors.toList());

        // Both lists stay null unless a pamId is present.
        List<FunDatamodelRow> funDatamodelRowList = null;
        List<AppModelMetaDatalDO> funDatamodelColList = null;
        if (!Objects.isNull(pamId)) {
            funDatamodelRowList = appModelGateway.getFunDatamodelRowByPamId(pamId);
            funDatamodelColList = appModelGateway.getFunDatamodelColByPamId(pamId);
            // The id map keeps the later entry when two saved columns share an id, because the
            // merge function returns key2; for example, two saved rows with id 7 leave the second
            // in the map.
            if (!funDatamodelColList.isEmpty()) {
                //转Map
                Map<Long, AppModelMetaDatalDO> map = funDatamodelColList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (key1, key2) -> key2));
                // Fields are matched to saved columns by id and updated in place. copyProperties
                // copies every readable property, so a null in the saved column overwrites the
                // field's value. The dimension list was filtered before this step, so its
                // membership follows the base row type, but it holds the same objects and sees the
                // copied values.
                allMetadata.forEach(m -> {
                    AppModelMetaDatalDO appModelMetaDatalDO = map.get(m.getId());
                    if (!Objects.isNull(appModelMetaDatalDO)) {
                        BeanUtils.copyProperties(appModelMetaDatalDO, m);
                    }
                });
            }
        }

        // Only the rowOperator and dataType entries of the dictionary map are handed on; a missing
        // key gives null.
        Map<String, List<Dict>> dic = commonService.getDic();
        return new DataModelCO(funDatamodelRowList, allMetadata, rowSelectMetadata, dic.get("rowOperator"), dic.get("dataType"));
    }
}
