/*
 * Looks up one organisation by primary key and returns the gateway's result unchanged, with no
 * check for a missing row.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgGetByOneCmdExe {
    @Autowired
    private OrgGateway orgGateway;

    public Org execute(Long id) {
        return orgGateway.selectById(id);
    }

}
