/*
 * Loads one permission by id and returns its stored fields together with the service resources
 * linked to it. The resources are fetched for the permission's own app and split by selection
 * status into fully selected and half selected lists. All of them, whatever their status, are also
 * arranged into a tree through TreeUtils.list2Tree. A null id or an id with no stored permission
 * raises a business exception before any resource query runs.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SelectEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.dto.clientobject.PermissionCO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PermissionDetailsCmdExe {

    @Autowired
    PermInfoGateway permInfoGateway;



    public PermissionCO execute(PermissionCmd cmd) {

        Long id = cmd.getId();
        if (Objects.isNull(id)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        PermInfo permInfo = permInfoGateway.selectById(id);
        if (Objects.isNull(permInfo)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_IS_NULL.getCode(),CommonEnum.PERMSSION_IS_NULL.getMessage());
        }

        PermissionCO permissionCO = new PermissionCO();
        BeanUtils.copyProperties(permInfo,permissionCO);

        // The appId comes from the stored permission, not from the command, so the resources
        // always match the permission's own application.
        List<ServiceResource> selectResource = permInfoGateway.getSelectResource(id,permInfo.getAppId());

        List<ServiceResource> selectedResourceList = new ArrayList<>();
        List<ServiceResource> halfResourceList = new ArrayList<>();
        // A resource whose status is neither half selected nor selected lands in neither list but
        // is still part of the tree. With an empty result, both lists stay empty.
        if (!(selectResource.isEmpty())) {
             halfResourceList = selectResource.stream()
                    .filter(m -> Objects.equals(SelectEnum.HALF_SELECY.getSelectType(), m.getSelectedStatus()))
                    .collect(Collectors.toList());
             selectedResourceList = selectResource.stream()
                    .filter(m -> Objects.equals(SelectEnum.SELECT.getSelectType(), m.getSelectedStatus()))
                    .collect(Collectors.toList());
        }
        permissionCO.setSelectedResourceList(selectedResourceList);
        permissionCO.setHalfResourceList(halfResourceList);

        //转化为树
        List<ServiceResource> treeList = new ArrayList<>(selectResource);
        // The tree is built from a new list holding every fetched resource.
        permissionCO.setTrees(TreeUtils.list2Tree(treeList));
        return  permissionCO;
    }

}
