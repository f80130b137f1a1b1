/*
 * Writes the given organization's fields to the row with the same id through
 * OrgGateway.updateById, and returns nothing.
 */
package com.melrevan.foton.admin.commond.org;

import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构修改
 */
@Service
public class OrgUpdateByOneCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    public void execute(Org org) {
        orgGateway.updateById(org);
    }

}
