/*
 * Maps one fun_package_app_model row that assigns a model to an application within a package; its
 * ids are plain Longs and reach JSON as numbers.
 */
package com.melrevan.foton.admin.domain.system;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 功能包下应用的数据模型分配（包、应用、模型唯一）
 */
@TableName("fun_package_app_model")
@Data
@NoArgsConstructor
public class FunPackageAppModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long packageId;

    private Long appId;

    private Long modelId;

    public FunPackageAppModel(Long packageId, Long appId, Long modelId) {
        this.packageId = packageId;
        this.appId = appId;
        this.modelId = modelId;
    }
}
