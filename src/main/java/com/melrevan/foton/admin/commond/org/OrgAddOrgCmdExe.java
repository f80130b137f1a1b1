/*
 * Adds an organization after checking that its optional parent exists. A null parentId skips the
 * lookup and passes a null parent to OrgGateway.addOrg. A parentId with no matching row throws
 * PERMSSION_APPOINT_ORG_THE_SAME, and nothing is added.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构添加
 */
@Service
public class OrgAddOrgCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    public void execute(Org org) {

        Org parent = null;
        if(org.getParentId() != null){

            parent =  orgGateway.selectById(org.getParentId());

            if(parent == null ){
                throw new BaseBusinessException(CommonEnum.PERMSSION_APPOINT_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_APPOINT_ORG_THE_SAME.getMessage());
            }

        }

        // The loaded parent object, not just its id, is handed to addOrg together with the new
        // organization.
        orgGateway.addOrg(org,parent);

    }

}
