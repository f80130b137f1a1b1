/*
 * Deletes a data permission column entry by its id. After checking that the command and its id are
 * present, it builds an id-equality wrapper and hands it to the column gateway's delete.
 */
package com.melrevan.foton.admin.commond.permission;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppDpColGateway;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/***
 * 删除数据权限
 */
@Service
public class PermissionAssignDeleteRevokeDataCmdExe {

    @Resource
    private AppDpColGateway appDpColGateway;
    public void execute(PermissionAssignmentCmd appModelCmd){
        // A null command or a null id throws the tenant-null business exception, so the delete
        // below only runs with a concrete id.
        if ( Objects.isNull(appModelCmd) || ObjUtil.isNull(appModelCmd.getId()) ) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        appDpColGateway.deleteAppDpColById(new LambdaQueryWrapper<AppDpCol>().eq(AppDpCol::getId,appModelCmd.getId()));
    }
}
