/*
 * Creates a permission for an application and links it to a list of resource ids under one
 * service. execute validates the command, inserts a PermInfo stamped with the current user and
 * time, then calls doPermResourceRel with the new permission id. doPermResourceRel builds one
 * PermResourceRel per resource id and inserts them in a single gateway call. SUCCESS requires both
 * inserts to report true; if either reports false, FAILED is returned.
 */
package com.melrevan.foton.admin.commond.appinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.gateway.PermResourceRelGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.PermResourceRel;
import com.melrevan.foton.admin.dto.PermCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.springframework.stereotype.Service;

/**
 * @Title:新增权限
 **/

@Service
public class AppInfoInsertPermissionsCmdExe {

    @Resource
    private PermInfoGateway permInfoGateway;

    @Resource
    private PermResourceRelGateway permResourceRelGateway;

    /**
     * @param permCmd
     * @Title:新增权限
     * @return ReturnVO<java.lang.Boolean>
     **/
    @Transactional(rollbackOn = Exception.class)
    public ReturnVO<Boolean> execute(PermCmd permCmd) {
        // getAppInfo holds the resource id list, so an empty list is rejected here with a business
        // exception rather than creating a permission with no resources.
        if (ObjUtil.isNull(permCmd) || ObjUtil.isEmpty(permCmd.getAppInfo())) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        Long appId = permCmd.getAppId();
        Long srvId = permCmd.getSrvId();
        PermInfo permInfo = new PermInfo();
        permInfo.setAppId(appId);
        permInfo.setName(permCmd.getPermName());
        permInfo.setRemark(permCmd.getRemark());
        permInfo.setCreateTime(new Date());
        permInfo.setCreateUser(currentUser.getUsername());
        // The permission id is read after insetPermInfo, so the gateway must fill it in for the
        // relation rows to reference the new permission.
        boolean flag = permInfoGateway.insetPermInfo(permInfo);
        Long id = permInfo.getId();
        if (flag) {
            // appId and srvId are copied onto every relation row and only the resource id varies;
            // for example, resource ids [7, 9] give two rows sharing the same permission, app and
            // service.
            flag = doPermResourceRel(id, appId, srvId, permCmd.getAppInfo());
            if (flag) {
                return new ReturnVO<>(ReturnEnum.SUCCESS);
            }
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }


    /**
     * @param permId
     * @param appId
     * @param srvId
     * @param appInfoId
     * @Title:新增权限关联的资源信息
     * @return boolean
     **/
    boolean doPermResourceRel(Long permId, Long appId, Long srvId, List<Long> appInfoId) {
        // Package-private, so other classes in this package can also call it; it iterates
        // appInfoId directly, which execute guarantees is non-null through the earlier empty
        // check.
        List<PermResourceRel> listRel = new ArrayList<>();
        for (Long resId : appInfoId) {
            PermResourceRel rel = new PermResourceRel();
            rel.setPerId(permId);
            rel.setAppId(appId);
            rel.setSrvId(srvId);
            rel.setResId(resId);
            listRel.add(rel);
        }
        // The boolean from the batch insert becomes execute's success flag directly.
        return permResourceRelGateway.insertPermResourceRel(listRel);
    }
}
