/*
 * Replaces a permission's name, app, remark and resource assignments in three writes. execute
 * checks the required fields, then updatePermInfo rewrites the stored row by id. All existing
 * resource relations of the permission are then deleted, and commonService re-saves them from the
 * selected and half selected lists. Because the delete runs before the save, the new lists replace
 * the old relations rather than add to them.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 权限更新
 */
@Service
public class PermissionUpdateCmdExe {

    @Autowired
    PermInfoGateway permInfoGateway;

    @Autowired
    CommonService commonService;

    public void execute(PermissionCmd cmd) {

        String name = cmd.getName();
        Long applyId = cmd.getApplyId();
        Long id = cmd.getId();
        List<ServiceResource> resourceList = cmd.getSelectedResourceList();
        List<ServiceResource> halfResourceList = cmd.getHalfResourceList();
        // Only null lists are rejected, so empty lists pass and leave the permission with no
        // resources. The remark is optional.
        if (StringUtils.isBlank(name) || Objects.isNull(id) || Objects.isNull(applyId) || Objects.isNull(resourceList) || Objects.isNull(halfResourceList)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        //更新权限表
        updatePermInfo(id, name, applyId, cmd.getRemark());
        //删除权限资源关系对象
        permInfoGateway.deleteResourceRelByPermId(id);
        //给权限分配资源
        commonService.savaPermRel(id,applyId,resourceList,halfResourceList);

    }

    private void updatePermInfo(Long id, String name, Long applyId,String remark) {
        // The remark is always set, so a null remark in the command clears the stored one. The
        // update is limited to the row with this id.
        LambdaUpdateWrapper<PermInfo> wrapper = new LambdaUpdateWrapper<PermInfo>()
                .set(PermInfo::getAppId, applyId)
                .set(PermInfo::getName, name)
                .set(PermInfo::getRemark, remark)
                .eq(BaseEntity::getId, id);

        permInfoGateway.updatePermInfo(wrapper);
    }

}
