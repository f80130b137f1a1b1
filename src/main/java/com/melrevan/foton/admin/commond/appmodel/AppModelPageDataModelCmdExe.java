/*
 * Returns one page of application models for a package and app by validating the command, copying
 * it into an AppModePage, and passing that to the gateway's paged select.
 */
package com.melrevan.foton.admin.commond.appmodel;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.enums.ResultEnum;
import com.melrevan.foton.admin.domain.gateway.AppModelGateway;
import com.melrevan.foton.admin.domain.system.AppModePage;
import com.melrevan.foton.admin.domain.system.dataobject.AppModelDO;
import com.melrevan.foton.admin.dto.AppModelCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 应用模型列表
 */
@Service
public class AppModelPageDataModelCmdExe {

    @Resource
    private AppModelGateway appModelGateway;

    public IPage<AppModelDO> execute(AppModelCmd cmd) {
        // All of packageId, appId, current and size must be present, since the page query needs
        // both the scope and the paging values.
        if (Objects.isNull(cmd) || Objects.isNull(cmd.getPackageId()) || Objects.isNull(cmd.getAppId()) || Objects.isNull(cmd.getCurrent()) || Objects.isNull(cmd.getSize())) {
            throw new BaseBusinessException(ResultEnum.ERROR_POST_PARAM.getCode(), ResultEnum.ERROR_POST_PARAM.getMessage());
        }
        AppModePage appModePage = new AppModePage();
        // Fields are copied by matching property names, so only AppModelCmd properties that
        // AppModePage also declares reach the query.
        BeanUtils.copyProperties(cmd, appModePage);
        return appModelGateway.selectPage(appModePage);
    }
}
