/*
 * Value object bundling an application's data with its lists of function items, data enums, data
 * models, config items and groups; Jackson skips unknown JSON properties when reading it, and
 * Lombok generates accessors and both constructors.
 */
package com.melrevan.foton.common.sdk.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationInfo {
    // 应用数据
    private AppInfo appInfo;

    // 功能项列表
    private List<FunctionItems> functionItems;

    // 数据枚举列表
    private List<DataEnumItems> dataEnumItems;

    // 数据模型列表
    private List<DataModelItems> dataModelItems;

    // 配置项列表
    private List<ConfigItems> configItems;

    // 分组列表
    private List<DataGroup> dataGroup;
}
