/*
 * Turns the flat list of resources that PermInfoGateway returns for one application id into a
 * tree, after checking that the command carries that id.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermissionCmd;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * <p>
 * 根据应用id获取资源树
 * </p>
 *
 */
@Service
public class PermissionGetResourceByApplyIdCmdExe {

    @Autowired
    PermInfoGateway permInfoGateway;

    /**
     * Returns all resources of one application as a tree; a null applyId is rejected before any
     * query.
     */
    public List<ServiceResource> execute(PermissionCmd cmd) {
        Long applyId = cmd.getApplyId();

        if (Objects.isNull(applyId)) {
            // A missing applyId surfaces as a business exception with the ERROR_POST_PARAM code
            // and message, not as an empty tree.
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // The gateway's list goes to list2Tree unfiltered, so the tree holds whatever the gateway
        // returns.
        return TreeUtils.list2Tree(permInfoGateway.getResourceByApplyId(applyId));
    }

}
