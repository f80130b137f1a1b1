/*
 * Replaces a role's menu permissions. It first checks that the role exists. It then tags each
 * fully selected menu with status "1" and each half-selected menu with status "0", deletes the
 * role's old role-menu rows and batch-inserts the new set. A null command or null role id returns
 * false and touches no data.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RoleSaveRolePermissionCmdExe {
    private static final Logger log = LoggerFactory.getLogger(RoleSaveRolePermissionCmdExe.class);
    @Resource
    private RoleGateway roleGateway;

    @Resource
    private RoleMenuGateway roleMenuGateway;

    public boolean execute(RoleCmd roleVO) {
        log.info("分配角色权限");
        if (null != roleVO && null != roleVO.getRoleId()) {
            Long roleId = roleVO.getRoleId();
            // role 按租户过滤而 role_menu 不按租户过滤：当前租户下查不到的角色不可分配
            if (roleGateway.selectRoleById(roleId) == null) {
                // This throws before anything is deleted, so a role that is not found keeps its
                // old links.
                throw new BaseBusinessException("400", "无法写入数据库，保存角色权限失败。");
            }
            // 菜单选中
            List<RoleMenu> selectedMenus = roleVO.getSelectedMenuIds();
            // 半选菜单
            List<RoleMenu> halfMenuIds = roleVO.getHalfMenuIds();
            List<RoleMenu> list = new ArrayList<>();
            // 设置角色ID
            for (RoleMenu rm : selectedMenus) {
                // Neither list is null-checked, so both must be non-null. The RoleMenu objects
                // from the command are changed in place.
                rm.setRoleId(roleId);
                rm.setSelectedStatus("1");
                list.add(rm);
            }
            // 设置角色ID
            for (RoleMenu rm : halfMenuIds) {
                rm.setRoleId(roleId);
                rm.setSelectedStatus("0");
                list.add(rm);
            }

            // 删除原有角色的资源信息
            roleMenuGateway.deleteById(roleId);

            // 保存角色的资源信息
            if (list.size() > 0) {
                Integer insertFlag = roleMenuGateway.insertBatchRoleMenu(list);
                // With 5 menus in the list and 4 rows reported inserted, this throws error 400.
                if (insertFlag < list.size()) {
                    throw new BaseBusinessException("400", "无法写入数据库，保存角色权限失败。");
                }
            }
            return true;
        }
        log.debug("角色id为空！");
        return false;
    }
}
