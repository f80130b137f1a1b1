/*
 * Deletes an application by id unless permissions still reference it. execute first asks the
 * permission gateway for permissions tied to the id. If any exist, it returns their names without
 * deleting; otherwise it deletes the application and reports SUCCESS or FAILED from the
 * affected-row count.
 */
package com.melrevan.foton.admin.commond.appinfo;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.dto.AppInfoCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title:删除应用信息
 **/

@Service
public class AppInfoDeleteByIdCmdExe {

    @Autowired
    private AppInfoGateway appInfoGateway;
    @Resource
    private PermInfoGateway permInfoGateway;

    /**
     * @Title:删除应用信息，存在关联权限时返回权限名称列表
     * @param appInfoCmd
     * @return ReturnVO<java.util.List<java.lang.String>>
     **/

    public ReturnVO<List<String>> execute(AppInfoCmd appInfoCmd) {
        // appInfoCmd must not be null, since its id is read before any check.
        Long id = appInfoCmd.getId();
        List<PermInfo> list = permInfoGateway.queryPermInfoList(id);
        // A blocked delete still returns ReturnEnum.SUCCESS, and callers tell it apart by the
        // non-empty name list; for example, two linked permissions yield SUCCESS with two names
        // and no delete.
        if (!Objects.isNull(list) && list.size() != Constant.ZERO) {
            List<String> perList = new ArrayList<>();
            list.stream().forEach(per -> {
                perList.add(per.getName());
            });
            return new ReturnVO<>(ReturnEnum.SUCCESS, perList);
        }
        // Reached only when the permission list is null or empty.
        Integer flag = appInfoGateway.deleteById(appInfoCmd.getId());
        if (flag > Constant.ZERO) {
            return new ReturnVO(ReturnEnum.SUCCESS);
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }
}
