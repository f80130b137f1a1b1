/*
 * Returns one page of permissions, using a filter built by copying the request's matching
 * properties into a PermissionDO.
 */
package com.melrevan.foton.admin.commond.member;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.AdminMeberCmd;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AdminMemberPagePermCmdExe {

    @Resource
    AdminMemberGateway adminMemberGateway;

    public IPage<PermissionDO> execute(AdminMeberCmd adminMeberCmd) {
        Long current  = adminMeberCmd.getCurrent();
        Long size = adminMeberCmd.getSize();
        // current and size are both required; a null in either gives ERROR_POST_PARAM.
        if (Objects.isNull(current) || Objects.isNull(size)){
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // A size equal to Constant.LONG_ZORE becomes Constant.DEFAULT_SIZE, and any other size is
        // used unchanged.
        Page<PermissionDO> page = new Page(current, Objects.equals(Constant.LONG_ZORE,size)?Constant.DEFAULT_SIZE:size);
        PermissionDO permissionDO = new PermissionDO();
        // Only properties whose names and types match reach the filter; the rest of PermissionDO
        // keeps its defaults.
        BeanUtils.copyProperties(adminMeberCmd,permissionDO);
        return adminMemberGateway.getPermByMemberIdPage(page, permissionDO);
    }
}
