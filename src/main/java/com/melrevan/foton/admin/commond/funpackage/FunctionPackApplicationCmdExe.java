/*
 * Gathers two resource lists for a package command, one from queryAppResourceList and one from
 * queryAppResourceRightList. Each is returned as a tree under the key "left" or "right". A key is
 * added only when its list is non-null and non-empty, so the map may hold one key, both keys or
 * none.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.melrevan.foton.admin.domain.gateway.AppResourceGateway;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.FundPackageCmd;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FunctionPackApplicationCmdExe {

    @Resource
    private AppResourceGateway appResourceGateway;


    public HashMap<String, ?> execute(FundPackageCmd funPackageCmd) {
        HashMap<String, List<AppResource>> map = new HashMap<>();
        funPackageCmd.getResourceId();
        // 查询系统资源
        List<AppResource> mid = doLeft(funPackageCmd);
        if (Objects.isNull(mid)) {

        }
        List<AppResource> tableLeft = doLeft(funPackageCmd);
        // 查询租户拥有功能包的应用
        List<AppResource> tableRight = doRight(funPackageCmd);
        if (!Objects.isNull(tableLeft) &&
                tableLeft.size() > 0) {
            map.put("left", TreeUtils.list2Tree(tableLeft));
        }
        if (!Objects.isNull(tableRight) &&
                tableRight.size() > 0) {
            map.put("right", TreeUtils.list2Tree(tableRight));
        }

        return map;
    }

    /**
     * doLeft and doRight are package-private wrappers that each pass the whole command to one
     * gateway query and return its flat list, which execute converts to a tree.
     */
    List<AppResource> doLeft(FundPackageCmd funPackageCmd) {
        return appResourceGateway.queryAppResourceList(funPackageCmd);

    }

    List<AppResource> doRight(FundPackageCmd funPackageCmd) {
       return appResourceGateway.queryAppResourceRightList(funPackageCmd);

    }
}
