/*
 * Returns one page of permissions, choosing among three gateway queries. Filter fields are copied
 * from the command, with applyId mapped onto appId. Without a member id, the plain permission page
 * is used. With a member id, an isMaster equal to IsMasterEnum.TENANT_USER queries by member, and
 * any other value queries by tenant.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsMasterEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.PermissionCmd;

import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * <p>
 * 权限分页查询
 * </p>
 *
 */
@Service
public class PermissionPageCmdExe {

    @Autowired
    PermInfoGateway permInfoGateway;

    @Autowired
    AdminMemberGateway adminMemberGateway;

    public IPage<PermissionDO> execute(PermissionCmd cmd) {

        Long current = cmd.getCurrent();
        Long size = cmd.getSize();
        PermissionDO permissionDO= new PermissionDO();

        // The copy runs before the paging check, and appId is set by hand because the command
        // names it applyId.
        BeanUtils.copyProperties(cmd, permissionDO);
        permissionDO.setAppId(cmd.getApplyId());
        // Both current and size are required, and a missing one raises a parameter error.
        if (Objects.isNull(current) || Objects.isNull(size)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        // A size equal to Constant.LONG_ZORE is replaced by Constant.DEFAULT_SIZE. Any other size
        // is used as given, so current 2 with size 10 asks for the second page of ten.
        Page<PermissionDO> page = new Page<>(current,Objects.equals(Constant.LONG_ZORE,size)?Constant.DEFAULT_SIZE:size);

        if(Objects.isNull(cmd.getMemberId())){
            //基础查询
            return permInfoGateway.page(page,permissionDO);
        }else{
            // Any isMaster value that does not match the TENANT_USER type falls through to the
            // tenant-based query.
            Integer isMaster = cmd.getIsMaster();
            //是否是主账号:0 主账号 1 非主账号
            if (Objects.equals(IsMasterEnum.TENANT_USER.getMasterType(),isMaster)){
                //根据用户id查询
                return  adminMemberGateway.getPermByMemberIdPage(page,permissionDO);
            }else{
                //根据租户id
             return   adminMemberGateway.getPermByTenantIdPage(page,permissionDO);
            }

        }
    }

}
