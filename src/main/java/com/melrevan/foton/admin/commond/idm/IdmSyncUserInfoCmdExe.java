/*
 * Starts an IDM user-info sync by passing the Boolean flag unchanged to
 * IdmGateway.idmSyncUserInfo; the flag's meaning and any null handling rest with the gateway.
 */
package com.melrevan.foton.admin.commond.idm;

import com.melrevan.foton.admin.domain.gateway.IdmGateway;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 同步 IDM用户信息
 */
@Service
public class IdmSyncUserInfoCmdExe {

    private static final Logger log = LoggerFactory.getLogger(IdmSyncUserInfoCmdExe.class);

    @Autowired
    IdmGateway idmGateway;

    public void execute(Boolean flag) {
        idmGateway.idmSyncUserInfo(flag);
    }
}
