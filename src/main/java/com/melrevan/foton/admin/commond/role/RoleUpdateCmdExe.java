/*
 * Updates a role's name and description for the current user's tenant and, after a successful row
 * update, rewrites the role's AdminRolePermRel links. execute validates the command, the tenant id
 * and the role's existence, and merges only non-null fields into the loaded Role. It then stamps
 * the updater and time and saves. doUpdateRole removes the role's links and inserts one per
 * permission id. All of this runs in one transaction that rolls back on any exception.
 */
package com.melrevan.foton.admin.commond.role;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminRolePermRelGateway;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.AdminRolePermRel;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleUpdateCmdExe {

    private static final Logger log = LoggerFactory.getLogger(RoleUpdateCmdExe.class);

    @Resource
    private RoleGateway roleGateway;

    @Resource
    private AdminRolePermRelGateway adminRolePermRelGateway;
    @Resource
    private CommonService commonService;
    /**
     * 修改权限
     *
     * @param roleCmd
     * @return
     */
    public ReturnVO<Boolean> execute(RoleCmd roleCmd) {
        // A null command and a missing role both raise the same PERMSSION_NAME_TENANT_NULL error.
        if (Objects.isNull(roleCmd)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        // A current user without a tenant id is rejected with MEMBER_IS_NOT_ADMIN before the role
        // is read.
        if (null == tenantId){
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(),CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        // Loads the stored role so that unsent fields keep their values. This path reads
        // roleCmd.getId(), while the permission-save executor reads getRoleId().
        Role oldRole = roleGateway.selectRoleById(roleCmd.getId());
        if (Objects.isNull(oldRole)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //名称是否不为空
        if (ObjUtil.isNotNull(roleCmd.getName())){
            //领域层判断权限名称是否已经存在
            roleGateway.isRepeatName(roleCmd.getName(),tenantId,roleCmd.getId());
            // Applied only after isRepeatName has been called with the name, the tenant id and
            // this role's id. A null name keeps the stored one.
            oldRole.setName(roleCmd.getName());
        }
        // Null keeps the old description, while an empty string is not null and overwrites it.
        if(ObjUtil.isNotNull(roleCmd.getDescription())){
            oldRole.setDescription(roleCmd.getDescription());
        }
        oldRole.setUpdateUser(currentUser.getUsername());
        oldRole.setUpdateTime(new Date());
        // Saves the whole merged Role, including updateUser taken from the current user's
        // username.
        int updateFlag = roleGateway.updateRoleById(oldRole);
        // When no row is updated, the permission links are left alone and the method still returns
        // SUCCESS.
        if (updateFlag>0){
            //修改关联表信息
           doUpdateRole(roleCmd);
        }
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    /**
     * Reads the current user again only to stamp each new link with its tenant id.
     */
    private void doUpdateRole(RoleCmd roleCmd){
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        List<Long> permId = roleCmd.getPermId();
        // A null or empty permId leaves the existing links unchanged, so this path cannot clear
        // every permission. For example, permId [4, 9] deletes all links of the role and inserts
        // two.
        if (Objects.nonNull(permId) && !permId.isEmpty()){
            LambdaQueryWrapper<AdminRolePermRel> wrapper=new LambdaQueryWrapper() ;
            wrapper.eq(AdminRolePermRel::getRoleId,roleCmd.getId());
            // The condition holds only the role id, so every link row with that roleId is removed.
            adminRolePermRelGateway.deleteRleByRoleId(wrapper);
            // Inserts run one per id in list order, so a repeated id is inserted twice.
            for (Long id : permId) {
                AdminRolePermRel rel=new AdminRolePermRel();
                rel.setPerId(id);
                rel.setRoleId(roleCmd.getId());
                rel.setTenantId(tenantId);
                adminRolePermRelGateway.inserAdminRolePermRel(rel);
            }
        }

    }
}
