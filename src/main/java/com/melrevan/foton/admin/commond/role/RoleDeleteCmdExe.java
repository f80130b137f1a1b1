/*
 * Logically deletes a role and unbinds it from its members. execute loads the stored role by id
 * and refuses the delete if its IsEnabled value is 0 or it still has members. Otherwise it marks
 * the role deleted, stamps the current user and time, saves it through RoleGateway.deleteById and
 * removes the member-role links. The class is transactional with rollbackFor Exception, so an
 * exception thrown by either write rolls back both.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleDeleteCmdExe {

    private final static Logger log = LoggerFactory.getLogger(RoleDeleteCmdExe.class);

    @Resource
    private RoleGateway roleGateway;

    @Resource
    private RoleDeleteByIdCmdExe roleDeleteByIdCmdExe;

    @Resource
    private AdminMemberGateway adminMemberGateway;


   
    public ReturnVO<Boolean> execute(RoleCmd role) {

        boolean flag = false;
        if (Objects.isNull(role)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //查询角色信息
        Role oldRole = roleGateway.selectRoleById(role.getId());
      

        // A stored IsEnabled value of 0 blocks deletion with the ROLE_START_REPEAT code before any
        // member check or write.
        if (0 == oldRole.getIsEnabled().intValue()) {
            
            throw new BaseBusinessException(CommonEnum.ROLE_START_REPEAT.getCode(),
                    CommonEnum.ROLE_START_REPEAT.getMessage());
        }

        //判断删除角色下当前角色是否有下属用户
        Long count = adminMemberGateway.selectCountByRoleId(role.getId());
        // Any member still bound to the role stops the delete with ROLE_MEMBER_EXIT.
        // RoleDeleteTipCmdExe offers the same count check on its own.
        if (count > 0) {
            throw new BaseBusinessException(CommonEnum.ROLE_MEMBER_EXIT.getCode(),
                    CommonEnum.ROLE_MEMBER_EXIT.getMessage());
        }
        //进行角色逻辑删除
        oldRole.setDeleted(Constant.DELETE);
        // The update user comes from AuthorityUtils.getCurrentUser cast to User, and is recorded
        // with the current time as the audit fields of the logical delete.
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        oldRole.setUpdateUser(currentUser.getUsername());
        oldRole.setUpdateTime(new Date());
        //1、更新角色表
       roleGateway.deleteById(oldRole);
       //解绑角色和用户的关系
        adminMemberGateway.deleteAdminMemberRoleRelByIds(role.getId());
       // Success is returned once both the role update and the unbinding complete without
       // throwing; their return values are not checked.
       return new ReturnVO(ReturnEnum.SUCCESS);
    }




   
}
