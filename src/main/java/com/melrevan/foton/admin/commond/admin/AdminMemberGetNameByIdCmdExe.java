/*
 * Returns a string looked up by the id carried in the command. The id goes straight to the member
 * gateway's selectById, with no validation or null check beforehand.
 */
package com.melrevan.foton.admin.commond.admin;

import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.dto.AdminMeberCmd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminMemberGetNameByIdCmdExe {
    @Autowired
    private AdminMemberGateway adminMemberGateway;

    public String execute(AdminMeberCmd adminMeberCmd) {
        return adminMemberGateway.selectById(adminMeberCmd.getId());
    }

}
