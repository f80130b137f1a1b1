/*
 * Adds an organisation. When parentId is set, it first loads that parent and throws business error
 * 601 if no such row exists. It then passes the org and the loaded parent (null when parentId is
 * null) to the gateway's addOrg.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgAddOrgCmdExe  {

    @Autowired
    private OrgGateway orgGateway;


    public void execute(Org org) {
        Org parent = null;
        if (org.getParentId() != null) {
            parent = orgGateway.selectById(org.getParentId());
            if (parent == null) {
                throw new BaseBusinessException("601", "所指定的上级机构不存在。");
            }
        }
        orgGateway.addOrg(org, parent);
    }
}
