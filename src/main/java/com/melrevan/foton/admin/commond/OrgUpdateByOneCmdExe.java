/*
 * Passes the organisation to the gateway's update-by-id; its id selects the row, and no other
 * check is made here.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgUpdateByOneCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    public void execute(Org org) {
        orgGateway.updateById(org);
    }

}
