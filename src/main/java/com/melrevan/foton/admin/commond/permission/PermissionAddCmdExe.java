/*
 * Creates a permission definition. It validates the command, refuses a name that already exists,
 * inserts the definition row, and then stores its links to the selected and half-selected service
 * resources through the common service. The insert has to come first because the relation rows
 * need the id it produces.
 */
package com.melrevan.foton.admin.commond.permission;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新增权限定义
 */
@Service
public class PermissionAddCmdExe {
    @Autowired
    PermInfoGateway permInfoGateway;
    @Autowired
    CommonService commonService;
    /**
     * 创建权限定义规则
     */
    public void execute(PermissionCmd cmd) {
        String name = cmd.getName();
        // 授权系统
        Long applyId = cmd.getApplyId();
        // 已选服务列表
        List<ServiceResource> resourceList = cmd.getSelectedResourceList();
        // 待选服务列表
        List<ServiceResource> halfResourceList = cmd.getHalfResourceList();

        // Name, application and both resource lists are all required. Only null lists are
        // rejected, so an empty list passes, and the remark is optional.
        if (StringUtils.isBlank(name) || Objects.isNull(applyId) || Objects.isNull(resourceList)
                || Objects.isNull(halfResourceList)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),
                    CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        // 校验权限名称是否存在
         List<PermInfo> selectList = permInfoGateway.
                 selectList(new LambdaQueryWrapper<PermInfo>().eq(PermInfo::getName, name));
        // The name lookup has no app, tenant or deleted filter, so any existing row with the same
        // name blocks creation.
        if (!selectList.isEmpty()){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_USED.getCode(),
                    CommonEnum.PERMSSION_NAME_USED.getMessage());
        }
        // 保存权限定义
        Long perId = savePermInfo(name, applyId, cmd.getRemark());

        // 保存权限服务表信息
        commonService.savaPermRel(perId, applyId, resourceList, halfResourceList);

    }

    /***
     * 保存权限定义
     * @param name
     * @param applyId
     * @param remark
     * @return 权限定义ID
     */
    private Long savePermInfo(String name, Long applyId, String remark) {
        PermInfo permInfo = new PermInfo();
        permInfo.setName(name);
        permInfo.setAppId(applyId);
        permInfo.setRemark(remark);
        permInfoGateway.insetPermInfo(permInfo);

        // The id is read back from the entity after the insert, so the gateway insert must fill in
        // the generated key. Otherwise null would be passed on to savaPermRel.
        return permInfo.getId();
    }
}
