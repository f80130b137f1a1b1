/*
 * Applies either a deletion request or a plain update, such as a status change, to a service
 * record. execute merges the command over the stored row in the same way as the plain update and
 * then looks up the applications linked to the service. A delete request removes the service only
 * when no application is linked and otherwise returns their names. Any other request saves the
 * merged row with the current user and time.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 服务运行状态修改
 */
@Service
public class ServiceInfoUpdateStateByIdCmdExe {

    @Resource
    private ServiceInfoGateway serviceInfoGateway;
    @Resource
    private AppInfoGateway appInfoGateway;

    @Resource
    private CommonService commonService;

    /**
     * Returns SUCCESS, SUCCESS carrying application names, or FAILED when the update reports no
     * change; a null command throws a business exception.
     */
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<List<String>> execute(ServiceInfoCmd permCmd) {

        if (Objects.isNull(permCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        Long id = permCmd.getId();
        ServiceInfo oldServiceInfo = serviceInfoGateway.queryServiceInfoById(new QueryWrapper<ServiceInfo>().eq("id", id));
        User user = commonService.getCurrentUser();

        ServiceInfo serviceInfo = new ServiceInfo();
        if (ObjUtil.isNotNull(oldServiceInfo)) {
            BeanUtils.copyProperties(oldServiceInfo, serviceInfo);
        }
        BeanUtils.copyProperties(permCmd, serviceInfo);
        if(!Objects.isNull(permCmd.getSrvStatus())) {
            serviceInfo.setSrvStatus(permCmd.getSrvStatus());
        }
        // Fetched before branching because the delete path depends on whether any application
        // still uses this service.
        List<AppInfo> list = appInfoGateway.quseryAppInfoBySrvId(permCmd.getId());
        // Collects names for the delete branch below, which is taken only when isDeleted is
        // present and differs from Constant.IS_DELETE; a null isDeleted goes to the plain update.
        List<String> appInfoList = new ArrayList<>();
        // 删除请求：无关联应用时删除服务，否则返回关联的应用名称
        if(!Objects.isNull(permCmd.getIsDeleted())
                && permCmd.getIsDeleted() != Constant.IS_DELETE.intValue()) {
            if (list.isEmpty()) {
                serviceInfo.setDeleted(Constant.DELETE);
                boolean b = serviceInfoGateway.deleteById(permCmd.getId());
                // If deleteById reports false, control falls through and returns SUCCESS with an
                // empty name list.
                if (b) {
                    return new ReturnVO<>(ReturnEnum.SUCCESS);
                }
            }
            // Example: with linked applications A and B, nothing is deleted and the result is
            // SUCCESS carrying [A, B].
            list.stream().forEach(appInfo -> appInfoList.add(appInfo.getName()));
            return new ReturnVO<>(ReturnEnum.SUCCESS, appInfoList);
        } else {
            // Only this branch stamps the update user and time before saving.
            serviceInfo.setUpdateUser(user.getUsername());
            serviceInfo.setUpdateTime(new Date());
            boolean flag = serviceInfoGateway.updateServiceInfoById(serviceInfo);
            if (flag) {
                return new ReturnVO<>(ReturnEnum.SUCCESS);
            }
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }

}
