/*
 * Carries package, app and model ids with model filters and paging, plus the column and row
 * settings to save.
 */
package com.melrevan.foton.admin.dto;

import com.melrevan.foton.admin.domain.system.FunDatamodelCol;
import com.melrevan.foton.admin.domain.system.FunDatamodelRow;

import lombok.Data;

import java.util.List;

/**
 * 功能包下应用数据模型的分页、查询与行列设置保存参数
 */
@Data
public class AppModelCmd {

    private Long packageId;

    private Long appId;

    private Long modelId;

    private Long pamId;

    private String modelName;

    private String modelNote;

    /**
     * No defaults: current and size stay null when omitted.
     */
    private Long current;

    private Long size;

    private List<FunDatamodelCol> funDatamodelColList;

    private List<FunDatamodelRow> funDatamodelRowList;
}
