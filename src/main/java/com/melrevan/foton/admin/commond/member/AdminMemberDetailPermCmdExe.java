/*
 * Returns the resources selected for one permission within one app, arranged as a tree by
 * TreeUtils.list2Tree.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.AdminMeberCmd;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminMemberDetailPermCmdExe {

    @Resource
    AdminMemberGateway adminMemberGateway;

    @Autowired
    private PermInfoGateway permInfoGateway;

    public List<ServiceResource> execute(AdminMeberCmd adminMeberCmd) {
        Long appId = adminMeberCmd.getAppId();
        Long permId = adminMeberCmd.getPermId();
        // Both ids are required; if either is missing, ERROR_POST_PARAM is thrown before any query
        // runs.
        if (Objects.isNull(appId) || Objects.isNull(permId)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // The gateway takes permId first and appId second, the reverse of the order they are read
        // above; the flat list it returns is turned into a tree.
        return TreeUtils.list2Tree(permInfoGateway.getSelectResource(permId, appId));
    }
}
