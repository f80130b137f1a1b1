/*
 * Deletes a user or changes the user's enabled flag, along with the user's memberships, in one
 * transaction. execute loads the AdminUser by the command's id and then handles a delete request
 * and an enabled-flag request independently, so both can run in one call. Deletion is refused for
 * any user type other than VISITOR, and it removes the user's AdminMember rows. An enabled change
 * is written to the user and copied to all of the user's memberships. The method returns a success
 * ReturnVO; refusals surface as BaseBusinessException.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.UserTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AdminUserModifyUserStatusByIdCmdExe {
    @Resource
    private AdminUserGateway adminUserGateway;
    @Resource
    private AdminMemberGateway adminMemberGateway;

    /**
     * Any exception, including checked ones, rolls back both the user and the membership changes.
     */
    @Transactional(rollbackFor = Exception.class)

    public ReturnVO execute(AdminUserCmd appInfoCmd) {
        if (Objects.isNull(appInfoCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        Long userId = appInfoCmd.getId();
        // adminUser carries only the id and deleted flag for the delete call, while user is the
        // loaded row that receives the enabled change.
        AdminUser adminUser = new AdminUser();
        adminUser.setId(userId);
        QueryWrapper<AdminUser> qw =new QueryWrapper<>();
        qw.eq("id",userId);
        AdminUser user = adminUserGateway.queryAdminUserById(qw);
        user.setUpdateTime(new Date());

        // A delete applies only when isDeleted is non-null, below Constant.TEW and not equal to
        // Constant.ZERO.
        if (!Objects.isNull(appInfoCmd.getIsDeleted()) && appInfoCmd.getIsDeleted() < Constant.TEW && !appInfoCmd.getIsDeleted().equals(Constant.ZERO)) {
            // The type check runs before any write, so a refused delete leaves the user and
            // memberships untouched.
            if (!UserTypeEnum.VISITOR.getStatus().equals(user.getUserType())){
                throw new BaseBusinessException(CommonEnum.USER_DONT_DELETE.getCode(), CommonEnum.USER_DONT_DELETE.getMessage());
            }
            adminUser.setDeleted(appInfoCmd.getIsDeleted());
            adminUserGateway.deleteAdminUserById(adminUser);
            // Memberships are removed by user id alone, so rows in every tenant go.
            adminMemberGateway.deleteAdminMemberByWrapper(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId, userId));
        }
        // An enabled change applies only to non-null values below Constant.TEW; the user update
        // also carries the update time set above.
        if (!Objects.isNull(appInfoCmd.getIsEnabled()) && appInfoCmd.getIsEnabled() < Constant.TEW) {
            user.setIsEnabled(appInfoCmd.getIsEnabled());
            adminUserGateway.updateAdminUser(user);
            // Memberships get Constant.ISENABLE when the request equals it; any other accepted
            // value is mapped to Constant.BiDDEN.
            Integer isEnabled = Constant.ISENABLE.equals(appInfoCmd.getIsEnabled()) ? Constant.ISENABLE : Constant.BiDDEN;
            adminMemberGateway.updatetByLambdaWrapp(Wrappers.<AdminMember>lambdaUpdate().set(AdminMember::getIsEnabled, isEnabled).eq(AdminMember::getUserId, userId));
        }
        return new ReturnVO(ReturnEnum.SUCCESS);
    }
}
