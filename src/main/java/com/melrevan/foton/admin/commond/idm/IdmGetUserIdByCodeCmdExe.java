/*
 * Exchanges an IDM code from the command for a user id through IdmGateway, rejecting a blank code
 * before any gateway call.
 */
package com.melrevan.foton.admin.commond.idm;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.IdmGateway;
import com.melrevan.foton.admin.dto.IdmCmd;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IdmGetUserIdByCodeCmdExe {

    @Autowired
    IdmGateway idmGateway;

    public String execute(IdmCmd cmd) {

        //获取 Code字段
        String code = cmd.getCode();

        // isBlank treats null, empty and whitespace-only codes alike, so all three fail here with
        // the temporary-token-is-null error and never reach the gateway.
        if (StringUtils.isBlank(code)) {
            throw new BaseBusinessException(CommonEnum.IDM_TEMPORARY_TOKEN_IS_NULL.getCode(), CommonEnum.IDM_TEMPORARY_TOKEN_IS_NULL.getMessage());

        }

        // 根据code 换取用户id
        return idmGateway.getUserIdByCode(code);
    }
}
