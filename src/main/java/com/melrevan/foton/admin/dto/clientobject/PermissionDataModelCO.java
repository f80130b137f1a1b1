package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.dataobject.AppDpColCO;
import com.melrevan.foton.admin.domain.system.dataobject.AppRowCO;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceModelMetadataDO;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * 权限-模型元数据数据
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PermissionDataModelCO implements Serializable {

    /**
     * 模型元数据
     */
    @ApiModelProperty(value = "行权限-下拉框设置数据")
    private List<ServiceModelMetadataDO> modelMetadata;

    /**
     * 行权限数据
     */
    @ApiModelProperty(value = "应用数据权限-行权限")
    private List<AppRowCO> rowMetadata;

    /**
     * 列权限数据
     */
    @ApiModelProperty(value = "应用数据权限-列权限")
    private List<AppDpColCO> colSelectMetadata;

    /**
     * 行权限对应的操作符
     */
    @ApiModelProperty(value = "行对应操作符")
    private List<Dict> rowOperatorList;

    /**
     * 替换规则
     */
    @ApiModelProperty(value = "替换规则")
    private List<Dict> rule;
}
