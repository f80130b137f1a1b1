/*
 * Lists the permission definitions bound to one application by running a MyBatis-Plus lambda query
 * through the permission gateway.
 */
package com.melrevan.foton.admin.commond.permission;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PermInfoAppCmdExe {

    @Resource
    private PermInfoGateway permInfoGateway;

    public List<PermInfo> execute(Long appId) {
        // The two conditions are joined with AND, so a row must match the app id and also have a
        // deleted flag equal to Constant.IS_DELETE.
        return permInfoGateway.selectList(Wrappers.<PermInfo>lambdaQuery()
                .eq(PermInfo::getAppId, appId)
                .eq(PermInfo::getDeleted, Constant.IS_DELETE));
    }
}
