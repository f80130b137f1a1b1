/*
 * Replaces the menu permissions of one role in a single transaction. It first checks that the role
 * exists. It then marks every fully selected RoleMenu with status "1" and every half-selected one
 * with "0", calls roleGateway.deleteById with a Role carrying only the id, and batch-inserts the
 * marked list. Because rollbackFor is Exception, a short insert count undoes the delete as well.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleSaveRolePermissionCmdExe {

    private static final Logger log = LoggerFactory.getLogger(RoleSaveRolePermissionCmdExe.class);
    @Resource
    private RoleGateway roleGateway;
    @Resource
    private RoleMenuGateway roleMenuGateway;

    public boolean execute(RoleCmd roleVO) {
        log.info("分配角色权限");
        
        // A null command or a null roleId skips all database work and returns false.
        if (null != roleVO && null!=roleVO.getRoleId()) {
        	Long roleId = roleVO.getRoleId();
        	// role 按租户过滤而 role_menu 不按租户过滤：当前租户下查不到的角色不可分配
        	if (roleGateway.selectRoleById(roleId) == null) {
        		throw new BaseBusinessException("400", "无法写入数据库，保存角色权限失败。");
        	}
        	//将传递的id重新放回数据库
			List<RoleMenu> selectedMenus = roleVO.getSelectedMenuIds();// 被选中的菜单Id
			List<RoleMenu> halfMenuIds = roleVO.getHalfMenuIds();// 半选的Id
			List<RoleMenu> list = new ArrayList<RoleMenu>();
			// The RoleMenu objects from the command are changed in place and reused as the rows to
			// insert, so both lists must be non-null.
			for (RoleMenu rm : selectedMenus) {
				rm.setRoleId(roleId);
				rm.setSelectedStatus("1");
				list.add(rm);
			}
			for (RoleMenu rm : halfMenuIds) {
				rm.setRoleId(roleId);
				rm.setSelectedStatus("0");
				list.add(rm);
			}
			//把角色下所有的权限删除重新添加
			// 先删除所有权限 在添加
			Role role = new Role();
			role.setId(roleId);
			roleGateway.deleteById(role);// 清空角色menu权限表信息
            // With both lists empty, the old menus are still removed and true is returned, leaving
            // the role with no menus.
            if (list.size() > 0) {
                //保存新权限
              Integer insertFlag = roleMenuGateway.insertBatchRoleMenu(list);
              // For example, 5 rows built but 4 reported inserted throws, and the earlier delete
              // is rolled back.
              if(insertFlag.intValue()<list.size()) {
            	  throw new BaseBusinessException("400", "无法写入数据库，保存角色权限失败。");
              }
            }
            return true;
        } else {
            log.debug("角色id为空！");
           return false;
        }


    }

}
