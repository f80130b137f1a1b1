/*
 * Builds a user's login payload: their role codes and a tree of their visible menus. Roles come
 * from selectUserRoles. A user holding SYS_ADMIN gets every menu matching the is_deleted filter.
 * Anyone else gets the menus linked, through role_menu, to the roles found in the user-role table
 * for that user. The chosen menus are ordered by parent_id and order_no, then turned into a tree.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.constants.AdConstant;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 根据用户id获取菜单
 */
@Service
public class RoleMenuByUserIdCmdExe {

    @Resource
    private RoleMenuGateway roleMenuGateway;
    @Resource
    private UserRoleQueryWappperCmdExe userRoleQueryWappperCmdExe;
    @Resource
    private MenuQueryListCmdExe menuQueryListCmdExe;

    @Resource
    private RoleGateway roleGateway;


    public LoginCO execute(RoleCmd cmd) {

        LoginCO loginCO = new LoginCO();
        Long userId = cmd.getUserId();
        // roleIds gates the non-admin branch below, while roles both feeds the payload and decides
        // the admin case.
        List<Role> roleList = roleGateway.selectUserRoles(userId);

        List<Long> roleIds = new ArrayList<>();
        List<String> roles = new ArrayList<>();
        roleList.forEach(role -> {
            roleIds.add(role.getId());
            roles.add(role.getCode());
        });

        loginCO.setRoles(roles);


        List<Menu> menus = new ArrayList<>();


        List<String> titleName = new ArrayList<>();

        // The SYS_ADMIN branch gets all menus with is_deleted = 0. Other users get only their
        // role menus with is_deleted = 0.
        if (roles.contains("SYS_ADMIN")) {
            menus = menuQueryListCmdExe.execute(new QueryWrapper<Menu>()
                    .eq("is_deleted", Constant.IS_DELETE)
                    .orderByAsc("parent_id",
                            "order_no"));
        } else {
            // A user with no roles gets an empty menu list and therefore an empty tree.
            if (roleIds == null || roleIds.size() == 0) {
                menus = new ArrayList<>();
            } else {
                //查询角色用户关系表
                List<UserRole> userRoles = userRoleQueryWappperCmdExe.execute(new QueryWrapper<UserRole>().eq("user_id", userId));

                // These role ids come from the user_role rows for this user, not from roleIds
                // above.
                List<Long> userRoleId = userRoles.stream().map(UserRole::getRoleId).collect(Collectors.toList());
                List<Long> MenuID = new ArrayList<>();
                //查询角色菜单表
                for (Long aLong : userRoleId) {
                    QueryWrapper<RoleMenu> roleUser = new QueryWrapper<>();
                    roleUser.eq("role_id", aLong);
                    // Issues one role_menu query per role and appends the menu ids in role order,
                    // repeats included.
                    MenuID.addAll(roleMenuGateway.selectRoleMenuList(roleUser).stream().map(RoleMenu::getMenuId).collect(Collectors.toList()));

                }

                // With no linked menus, menus stays empty. For example, roles linking menus [1, 2]
                // and [2, 3] give [1, 2, 2, 3], which distinct reduces to [1, 2, 3] for the IN
                // query.
                if (!MenuID.isEmpty()) {
                    //排除重复的菜单
                    List<Long> newMenuID = MenuID.stream().distinct().collect(Collectors.toList());
                    //查询菜单
                    List<Menu> tempMenus = menuQueryListCmdExe.execute(new QueryWrapper<Menu>()
                            .eq("is_deleted", Constant.IS_DELETE)
                            .orderByAsc("parent_id",
                                    "order_no")
                            .in("id", newMenuID));

                    // Keeps only menus whose id is in the deduplicated list, preserving the
                    // query's parent_id, order_no order.
                    for (Menu menu : tempMenus) {
                        if (newMenuID.contains(menu.getId())) {
                            menus.add(menu);
                        }
                    }
                }
            }
        }

        List<Menu> newTempMenus = new ArrayList<>();
        for (Menu menu : menus) {
            if (menu.getParentId() == 0) {
                newTempMenus.add(menu);
            }

        }

        Map<String, String> itemName = AdConstant.itemName;
        for (Menu newTempMenu : newTempMenus) {
            if (StringUtils.isNotEmpty(itemName.get(newTempMenu.getCode())) && StringUtils.isNotBlank(itemName.get(newTempMenu.getCode()))) {
                titleName.add(itemName.get(newTempMenu.getCode()));
            }

        }

        // Only the roles and the menu tree are set on the payload.
        loginCO.setMenus(TreeUtils.list2Tree(menus));
        return loginCO;
    }
}
