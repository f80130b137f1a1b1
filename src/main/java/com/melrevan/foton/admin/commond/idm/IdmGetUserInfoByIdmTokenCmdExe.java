/*
 * Spring service whose execute takes an IdmCmd and returns null without reading any field of the
 * command, so callers always receive a null IdmUserDO.
 */
package com.melrevan.foton.admin.commond.idm;

import com.melrevan.foton.admin.domain.system.dataobject.IdmUserDO;
import com.melrevan.foton.admin.dto.IdmCmd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IdmGetUserInfoByIdmTokenCmdExe {

    private static final Logger log = LoggerFactory.getLogger(IdmGetUserInfoByIdmTokenCmdExe.class);

    public IdmUserDO execute(IdmCmd cmd) {
        return null;
    }
}
