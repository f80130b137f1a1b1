/*
 * Checks a phone-change confirmation command for a ticket and throws the ERROR_POST_PARAM business
 * error when the ticket is null.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.dto.AdminMeberCmd;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 确认修改成员手机号，校验凭证
 */
@Service
public class AdminMemberUpdatePhoneConfimCmdExe {


    @Resource
    AdminMemberGateway adminMemberGateway;
    @Resource
    RedisDao redisDao;


    public void execute(AdminMeberCmd adminMeberCmd) {
        String ticket = adminMeberCmd.getTicket();
        // Only null is rejected, unlike the isBlank checks used elsewhere, so an empty or
        // whitespace ticket passes.
        if (Objects.isNull(ticket)){
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
    }




}
