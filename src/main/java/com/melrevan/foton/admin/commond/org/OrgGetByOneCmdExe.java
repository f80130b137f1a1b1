/*
 * Returns the organization with the given id, exactly as OrgGateway.selectById returns it.
 */
package com.melrevan.foton.admin.commond.org;

import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 根据id查询机构
 */
@Service
public class OrgGetByOneCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    public Org execute(Long id) {
        return orgGateway.selectById(id);
    }

}
