/*
 * Builds the list of choices used when assigning data permissions. The first entry holds the
 * current tenant's org tree, labeled with the first root org's name. When a model id is given, one
 * entry follows for each top-level data group of that model, holding that group's children. Orgs
 * are tagged with orgType "1" and groups with "2" before TreeUtils.list2Tree nests them.
 */
package com.melrevan.foton.admin.commond.permission;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelDataGroupGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.domain.system.ServiceModelDataGroup;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.dto.clientobject.PermModelCO;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description 数据权限分配管理列表
 **/
@Service
public class PermissionAssignmentGroupTreeCmeExe {
    private static final Logger log = LoggerFactory.getLogger(PermissionAssignmentGroupTreeCmeExe.class);

    @Resource
    private OrgGateway orgGateway;
    @Resource
    private ServiceModelDataGroupGateway serviceModelDataGroupGateway;

    @Resource
    private CommonService commonService;

    /**
     * @Description：获取组信息
     **/
    public List<PermModelCO> execute(PermissionAssignmentCmd permissionCmd) {
        //参数判空
        if (ObjUtil.isNull(permissionCmd)) {
            // A null command is rejected with the same business error used by the other permission
            // commands.
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        } else {
            User user = commonService.getCurrentUser();
            Long tenantId = user.getTenantId();
            //model列表
            List<PermModelCO> list = new ArrayList<>();
            //获取组织树
            QueryWrapper<Org> wrapper = new QueryWrapper<>();
            // The orgs are filtered to the current tenant and sorted by parent_id, then by
            // order_no.
            wrapper.orderByAsc("parent_id");
            wrapper.eq("tenant_id", tenantId);
            wrapper.orderByAsc("parent_id");
            wrapper.orderByAsc("order_no");
            List<Org> orgList = new ArrayList<>();
            List<Org> orgs = orgGateway.selectList(wrapper);
            for (Org org : orgs) {
                // Orgs are tagged in place, so the list passed to list2Tree carries the "1" tag
                // even though orgList is not used for it.
                org.setOrgType("1");
                orgList.add(org);
            }
            List<Org> tree = TreeUtils.list2Tree(orgs);
            if (!CollectionUtils.isEmpty(tree)) {
                PermModelCO model = new PermModelCO();
                // The entry takes its label from the first root, while its list holds every root.
                model.setType(tree.get(0).getName());
                model.setList(tree);
                list.add(model);
            }

            Long modelId = permissionCmd.getModelId();
            // Groups are added only when a model id is given. They are filtered by srv_model_id
            // alone, without a tenant condition.
            if (ObjUtil.isNotNull(modelId)) {
                QueryWrapper<ServiceModelDataGroup> dataGroup = new QueryWrapper<>();
                dataGroup.eq("srv_model_id", modelId);
                List<ServiceModelDataGroup> groupList = new ArrayList<>();
                List<ServiceModelDataGroup> groups = serviceModelDataGroupGateway.queryServiceModelDataGroupList(dataGroup);
                for (ServiceModelDataGroup group : groups) {
                    group.setOrgType("2");
                    groupList.add(group);
                }
                List<ServiceModelDataGroup> ts = TreeUtils.list2Tree(groupList);
                // Each root group becomes an entry named after itself, and its list holds only its
                // children, so the root node itself is left out.
                ts.forEach(serviceModelDataGroup -> {
                    String name = serviceModelDataGroup.getName();
                    PermModelCO model = new PermModelCO();
                    model.setType(name);
                    model.setList(serviceModelDataGroup.getChildren());
                    list.add(model);
                });
            }
            return list;
        }
    }


}
