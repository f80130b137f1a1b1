/*
 * Pages the current user's messages, newest first by create time, with optional filters on
 * msgStatus, readStatus and type.
 */
package com.melrevan.foton.admin.commond.message;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.dto.MessageBoxCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 消息盒子：当前用户收到的消息，新的在前
 */
@Service
public class MessageBoxPageCmdExe {

    @Resource
    private AdminUserGateway adminUserGateway;

    @Resource
    private CommonService commonService;

    public IPage<AdminMessage> execute(MessageBoxCmd cmd) {
        Long current = cmd.getCurrent();
        Long size = cmd.getSize();
        // Both current and size must be present; otherwise the request fails with ERROR_POST_PARAM
        // before the user is looked up.
        if (Objects.isNull(current) || Objects.isNull(size)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        Long userId = commonService.getCurrentUser().getId();
        // Each conditional eq adds its filter only when the value is non-null, so a command with
        // no filters returns all of the user's messages.
        LambdaQueryWrapper<AdminMessage> wrapper = new LambdaQueryWrapper<AdminMessage>()
                .eq(AdminMessage::getRecipientId, userId)
                .eq(Objects.nonNull(cmd.getMsgStatus()), AdminMessage::getMsgStatus, cmd.getMsgStatus())
                .eq(Objects.nonNull(cmd.getReadStatus()), AdminMessage::getReadStatus, cmd.getReadStatus())
                .eq(Objects.nonNull(cmd.getType()), AdminMessage::getType, cmd.getType())
                .orderByDesc(CommonEntity::getCreateTime);
        // A size equal to Constant.LONG_ZORE is replaced by Constant.DEFAULT_SIZE; any other size
        // is used as given.
        Page<AdminMessage> page = new Page<>(current, Objects.equals(Constant.LONG_ZORE, size) ? Constant.DEFAULT_SIZE : size);
        return adminUserGateway.messagePage(page, wrapper);
    }
}
