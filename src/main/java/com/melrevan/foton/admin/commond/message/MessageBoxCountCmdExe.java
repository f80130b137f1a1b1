/*
 * Counts the current user's messages whose msgStatus equals Constant.MSG_STATUS, the same status
 * that MessageBoxIsAgreeCmdExe requires of a message before it can be answered.
 */
package com.melrevan.foton.admin.commond.message;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.service.CommonService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 消息盒子铃铛：当前用户未处理的消息数
 */
@Service
public class MessageBoxCountCmdExe {

    @Resource
    private AdminUserGateway adminUserGateway;

    @Resource
    private CommonService commonService;

    public Long execute() {
        Long userId = commonService.getCurrentUser().getId();
        return adminUserGateway.messageCount(new LambdaQueryWrapper<AdminMessage>()
                .eq(AdminMessage::getRecipientId, userId)
                .eq(AdminMessage::getMsgStatus, Constant.MSG_STATUS));
    }
}
