/*
 * Handles the recipient's answer to an invitation message. The message must belong to the current
 * user and still carry MSG_STATUS, and the answer must be AGREE or REFUSE. The message's sourceId
 * names the AdminMember row that gets confirmed or refused. Either way the message is then marked
 * finished, so it cannot be answered twice.
 */
package com.melrevan.foton.admin.commond.message;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.enums.MsgStatusEnum;
import com.melrevan.foton.admin.domain.enums.UserTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.dto.MessageBoxCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息盒子：被邀请的用户同意或拒绝邀请。同意企业管理员邀请（type 2）后成为该企业的主成员与管理员，
 * 同意成员邀请后成为该企业的成员。
 */
@Service
public class MessageBoxIsAgreeCmdExe {

    @Resource
    private AdminUserGateway adminUserGateway;

    @Resource
    private AdminMemberGateway adminMemberGateway;

    @Resource
    private TenantGateway tenantGateway;

    @Resource
    private CommonService commonService;

    /**
     * Every write below runs in one transaction, so a failure in any later update rolls back the
     * earlier ones.
     */
    @Transactional(rollbackFor = Exception.class)
    public void execute(MessageBoxCmd cmd) {
        Long userId = commonService.getCurrentUser().getId();
        Integer isAgree = cmd.getIsAgree();
        // A null id is rejected with the same ERROR_POST_PARAM as a message that is foreign or
        // already handled.
        AdminMessage message = Objects.isNull(cmd.getId()) ? null : adminUserGateway.messageById(cmd.getId());
        if (Objects.isNull(message) || !Objects.equals(userId, message.getRecipientId())
                || !Objects.equals(Constant.MSG_STATUS, message.getMsgStatus())
                || !(IsConfimEnum.AGREE.getStatus().equals(isAgree) || IsConfimEnum.REFUSE.getStatus().equals(isAgree))) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        AdminMember member = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(BaseEntity::getId, message.getSourceId()));
        if (Objects.isNull(member)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NULL.getCode(), CommonEnum.MEMBER_IS_NULL.getMessage());
        }
        // The message is an admin invitation when its type equals Constant.TENANT_SYSTEM_TYPE.
        boolean adminInvitation = Constant.TENANT_SYSTEM_TYPE.equals(message.getType());
        if (IsConfimEnum.AGREE.getStatus().equals(isAgree)) {
            if (!adminInvitation) {
                // Capacity is checked only for member invitations and before any write. Its return
                // value is not used, so it can stop the flow only by throwing.
                commonService.isExceedMemberCapacity(member.getTenantId());
            }
            LambdaUpdateWrapper<AdminMember> memberUpdate = new LambdaUpdateWrapper<AdminMember>()
                    .set(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus())
                    .eq(BaseEntity::getId, member.getId());
            if (adminInvitation) {
                memberUpdate.set(AdminMember::getIsMaster, Constant.ISMASTER);
                // The tenant's userId and adminMemberId are both set to the current user's id.
                tenantGateway.updateByWrapper(new LambdaUpdateWrapper<Tenant>()
                        .set(Tenant::getUserId, userId)
                        .set(Tenant::getAdminMemberId, userId)
                        .eq(BaseEntity::getId, member.getTenantId()));
                adminUserGateway.updateUserInfo(new LambdaUpdateWrapper<AdminUser>()
                        .set(AdminUser::getUserType, UserTypeEnum.SYSTEM.getStatus())
                        .eq(BaseEntity::getId, userId));
            } else {
                // The extra VISITOR condition means only visitors become USER; users of any other
                // type keep their type.
                adminUserGateway.updateUserInfo(new LambdaUpdateWrapper<AdminUser>()
                        .set(AdminUser::getUserType, UserTypeEnum.USER.getStatus())
                        .eq(BaseEntity::getId, userId)
                        .eq(AdminUser::getUserType, UserTypeEnum.VISITOR.getStatus()));
            }
            // The member row update is shared by both agree branches and also carries isMaster for
            // admin invitations.
            adminMemberGateway.updatetByLambdaWrapp(memberUpdate);
        } else {
            adminMemberGateway.updatetByLambdaWrapp(new LambdaUpdateWrapper<AdminMember>()
                    .set(AdminMember::getIsConfirm, IsConfimEnum.REFUSE.getStatus())
                    .eq(BaseEntity::getId, member.getId()));
        }
        // msgStatus and readStatus are both set to the FINISH value, so an answered message also
        // counts as read.
        adminUserGateway.messageUpdateByWarpper(new LambdaUpdateWrapper<AdminMessage>()
                .set(AdminMessage::getMsgStatus, MsgStatusEnum.FINISH.getMsgStatus())
                .set(AdminMessage::getReadStatus, MsgStatusEnum.FINISH.getMsgStatus())
                .eq(BaseEntity::getId, message.getId()));
    }
}
