/*
 * Builds the profile for the logged-in user. execute reads the current user from CommonService and
 * looks for an enabled, confirmed AdminMember row in that user's tenant. If one is found, the
 * profile fields, role ids and department name come from that membership. Otherwise the base
 * AdminUser record is used and the role list is empty. In both cases the sex field is then filled
 * from UserInfo. The private getMenus helper turns the user's roles into role codes and a menu
 * tree using the role, user-role, role-menu and menu tables.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.Authority;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminOrgGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserInfoGateway;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.gateway.UserInfoGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.domain.system.UserInfoCo;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AdminUserInfoByIdCmdExe {

    @Resource
    private AdminUserInfoGateway adminUserInfoGateway;

    @Resource
    private RoleGateway roleGateway;
    @Resource
    private UserRoleGateway userRoleGateway;
    @Resource
    private RoleMenuGateway roleMenuGateway;

    @Resource
    private AdminMemberGateway adminMemberGateway;
    @Resource
    private AdminUserGateway adminUserGateway;
    @Autowired
    UserInfoGateway uerInfoGateway;
    @Autowired
    MenuGateway menuGateway;

    @Resource
    private CommonService commonService;

    @Resource
    private AdminOrgGateway adminOrgGateway;
    public UserInfoCo execute(AdminUserInfoCmd cmd) {
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        // A missing tenant id becomes -1 so the tenant condition below is built with a concrete
        // value rather than null; a user without a tenant can therefore only match a membership
        // stored under -1.
        if (null == tenantId) {
            tenantId = -1L;
        }
        UserInfoCo userInfoCo = new UserInfoCo();
        // A membership counts only if it is both enabled and confirmed (AGREE) for this user in
        // this tenant; a disabled or unconfirmed one is treated the same as no membership.
        AdminMember adminMember = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                .eq(CommonEntity::getTenantId, tenantId)
                .eq(AdminMember::getUserId, currentUser.getId())
                .eq(AdminMember::getIsEnabled, IsEnabledEnum.ENABLED.getStatus()).eq(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus()));
        // 如果当前用户没有租户信息就查询用户信息
        if (Objects.isNull(adminMember)) {
            // Fallback path: read the base AdminUser by id; if that is also null, userInfoCo stays
            // empty apart from sex.
            AdminUser selectUserInfo = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getId, currentUser.getId()));
            if (!Objects.isNull(selectUserInfo)) {
                BeanUtils.copyProperties(selectUserInfo, userInfoCo);
                // A null email becomes an empty string. A null real name becomes "游客-" plus the
                // phone, so phone 12345 gives "游客-12345".
                userInfoCo.setMailBox(selectUserInfo.getMailBox() == null ? "" : selectUserInfo.getMailBox());
                userInfoCo.setFullName(selectUserInfo.getRealName() == null ? "游客-" + selectUserInfo.getPhone() : selectUserInfo.getRealName());
                // Without a membership there are no tenant roles, so an empty list is set rather
                // than leaving roles null.
                userInfoCo.setRoles(new ArrayList<>());
            }
        } else {
            // copyProperties copies same-named properties first. The setters after it then fill
            // roles, department, mail box and full name, whose values come from other tables or
            // from differently named fields (email, realName).
            BeanUtils.copyProperties(adminMember, userInfoCo);
            // Roles are looked up by the membership id, not the user id, within the tenant.
            userInfoCo.setRoles(roleGateway.selectRoleIds(tenantId, adminMember.getId()));
            userInfoCo.setDepartment(adminOrgGateway.selectNameById(adminMember.getOrgId()));
            userInfoCo.setMailBox(adminMember.getEmail());
            userInfoCo.setFullName(adminMember.getRealName());

        }

        // Looked up by user id on both paths; a missing UserInfo row gives an empty sex instead of
        // null.
        UserInfo userInfo = uerInfoGateway.selectUserInfoById(currentUser.getId());

        userInfoCo.setSex(Objects.isNull(userInfo) ? "" : userInfo.getSex());
        return userInfoCo;
    }

    /**
     * Stores the user's role codes on the profile, then chooses menus. Any SYS_ADMIN code gets
     * every menu ordered by parent_id then order_no; otherwise only the menus linked to the user's
     * roles are used.
     */
    private UserInfoCo getMenus(UserInfoCo userInfoCo, User user) {
        List<Role> roleList = roleGateway.selectUserRoles(user.getId());
        List<Long> roleIds = new ArrayList<>();
        List<String> roles = new ArrayList<>();
        roleList.forEach(
                role -> {
                    roleIds.add(role.getId());
                    roles.add(role.getCode());
                }
        );
        userInfoCo.setRoles(roles);
        List<Menu> menus = new ArrayList<Menu>();
        if (roles.contains("SYS_ADMIN")) {
            menus = menuGateway.selectList(
                    new QueryWrapper<Menu>()
                            .orderByAsc("parent_id", "order_no"));
        } else {
            // No roles means an empty menu list and no role-menu queries.
            if (roleIds==null||roleIds.size() == 0){
                menus = new ArrayList<Menu>();
            }else{
                // Role ids are read again from user_role, and each role's menu ids are fetched
                // with one query per role and pooled. A menu shared by two roles appears twice
                // until the distinct step.
                List<UserRole> userRoles = userRoleGateway.selectList(new QueryWrapper<UserRole>()
                        .eq("user_id",user.getId()));
                List<Long> userRoleId= userRoles.stream().map(UserRole::getRoleId).collect(Collectors.toList());
                List<Long> MenuID = new ArrayList<>();
                for (Long aLong : userRoleId) {
                    List<RoleMenu> RoleMenus = roleMenuGateway.selectList(new QueryWrapper<RoleMenu>()
                            .eq("role_id",aLong));
                    MenuID.addAll(RoleMenus.stream().map(RoleMenu::getMenuId).collect(Collectors.toList()));
                }
                if (!MenuID.isEmpty()){
                    // Duplicates are dropped, so pooled ids [3,5,3] become [3,5]. The query then
                    // keeps rows whose is_deleted equals Constant.IS_DELETE and whose id is in
                    // that list, ordered by parent_id then order_no.
                    List<Long> newMenuID = MenuID.stream().distinct().collect(Collectors.toList());
                    List<Menu> tempMenus = menuGateway.selectList(new QueryWrapper<Menu>()
                            .eq("is_deleted", Constant.IS_DELETE)
                            .orderByAsc("parent_id", "order_no")
                            .in("id",newMenuID));
                    for (Menu menu : tempMenus) {
                        if (newMenuID.contains(menu.getId())){
                            menus.add(menu);
                        }
                    }
                }
            }
        }
        // Collects the root menus, meaning those whose parent id is null or 0.
        List<Menu> newTempMenus = new ArrayList<>();

        for (Menu menu : menus) {
            if (!Objects.isNull(menu.getParentId()) && menu.getParentId() != 0L) {
                continue ;
            }else{
                newTempMenus.add(menu);
            }
        }
        // menus is replaced by the TreeUtils.list2Tree result, and one Authority (name, menu type)
        // and one permission name are built for each entry of that result.
        menus = TreeUtils.list2Tree(menus);
        List<Authority> authorities = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        menus.forEach(
                menuItem -> {
                    authorities.add(new Authority(menuItem.getName(),menuItem.getMenuType()));
                    permissions.add(menuItem.getName());
                }
        );
        return userInfoCo;
    }
}
