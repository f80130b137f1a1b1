/*
 * Builds a metadata query from a permission-assignment command's row type and returns the rows the
 * gateway finds for it.
 */
package com.melrevan.foton.admin.commond.servicemodelmetadate;

import cn.hutool.core.util.ObjUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.ServiceModelMetaDateGateway;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceModelMetaDateQueryRowTypeCmdExe {


    @Resource
    ServiceModelMetaDateGateway serviceModelMetaDateGateway;

    /**
     * Returns only non-deleted rows. A null row type adds no filter, but an empty string still
     * filters on "row_type".
     */
    public List<ServiceModelMetaDate> execute(PermissionAssignmentCmd appModelCmd) {
        // Each eq call adds an AND condition, so for row type "A" the query reads is_deleted =
        // Constant.ZEROL AND row_type = 'A'.
        QueryWrapper<ServiceModelMetaDate> qw = new QueryWrapper<>();
        qw.eq("is_deleted", Constant.ZEROL);
        // The command must not be null, because getRowType is called on it without a check.
        String rowType = appModelCmd.getRowType();
        if (ObjUtil.isNotNull(rowType)){
            qw.eq("row_type",rowType);
        }
        // No ordering is added, so row order is left to the gateway.
        return serviceModelMetaDateGateway.queryServiceModelMetaDate(qw);
    }
}
