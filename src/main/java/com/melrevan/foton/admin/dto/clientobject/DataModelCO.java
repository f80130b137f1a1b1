/*
 * Bundles data unit rows, all metadata, a row's chosen metadata and the operator and data-type
 * dictionaries into one response.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.system.AppModelMetaData;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelMetaDatalDO;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

/**
 * The generated constructor takes the five lists in declaration order, so reordering the fields
 * changes its parameter order.
 */
@AllArgsConstructor
@Data
public class DataModelCO {
    /**
     * 数据单元列表
     */
    private List<FunDatamodelRow> funDatamodelRowList;

    /**
     * 全部元数据
     */
    private  List<AppModelMetaDatalDO> allMetadata;

    /**
     * 数据单元已选元数据
     */
    private List<AppModelMetaData> rowSelectMetadata;

    /**
     * 数据单元运算符列表
     */
    private List<Dict> rowOperatorList;

    /**
     * 数据类型列表
     */
    private List<Dict> dataTypeList;
}
