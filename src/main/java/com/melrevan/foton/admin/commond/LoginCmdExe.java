/*
 * Authenticates a user by name and password and builds the login result: roles, menus,
 * permissions, a JWT and the names of top-level navigation items. execute rejects the request
 * before any token is made when no row matches the username, the row is deleted or disabled, or
 * the BCrypt check fails; only then does handle load roles and menus. handle fills roles,
 * authorities and permissions on the user object before storing it under the new token, so later
 * lookups by that token see them. LoginGetGraphic separately checks a captcha code held in Redis.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.constants.AdConstant;
import com.melrevan.foton.admin.domain.gateway.MenuGateway;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.dto.LoginCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.admin.dto.clientobject.SimpleUserVO;
import com.melrevan.foton.admin.dto.clientobject.UserInfoVO;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.Authority;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

/**
 * @Description :用户登录
 */
@Service
public class LoginCmdExe {

    private static final Logger log = LoggerFactory.getLogger(LoginCmdExe.class);

    @Autowired
    UserGateway userGateway;

    @Autowired
    RoleGateway roleGateway;

    @Autowired
    MenuGateway menuGateway;

    @Autowired
    UserRoleGateway userRoleGateway;

    @Autowired
    RoleMenuGateway roleMenuGateway;

    @Autowired
    private RedisDao redisDao;

    @Autowired
    CommonService commonService;

    public LoginCO execute(LoginCmd cmd) {
        UserInfoVO userInfo = new UserInfoVO();

        String username = cmd.getUsername();

        // Only the first row with this username is used; an unknown name gives the same
        // ERROR_ACCOUNT_OR_PASSWORD as a wrong password, so the response does not tell the two
        // apart.
        List<User> selectUserList = userGateway.selectUserList(new LambdaQueryWrapper<User>().eq(User::getUsername, username));
        if (selectUserList.isEmpty()) {
            throw new BaseBusinessException(ReturnEnum.ERROR_ACCOUNT_OR_PASSWORD);
        }
        User user = selectUserList.get(0);
        // A null deleted flag is treated the same as 1.
        if (user.getDeleted() == null || user.getDeleted() == 1) {
            log.info("用户已删除  {}", user.getDeleted());
            throw new BaseBusinessException(ReturnEnum.ERROR_USER_NOT_EXIST);
        }

        if (user.isEnabled() == false) {
            log.info("用户已停用  {}", user.isEnabled());
            throw new BaseBusinessException(ReturnEnum.ERROR_USER_NOT_ENABLED);
        }

        BCryptPasswordEncoder pwdEncoder = new BCryptPasswordEncoder();
        // matches hashes the submitted password with the salt held in the stored BCrypt hash and
        // compares the results.
        if (!pwdEncoder.matches(cmd.getPassword(), user.getPassword())) {
            throw new BaseBusinessException(ReturnEnum.ERROR_ACCOUNT_OR_PASSWORD);
        }
        return handle(user, userInfo);
    }

    private LoginCO handle(User user, UserInfoVO userInfo) {
        LoginCO loginCO = new LoginCO();
        // 查询出所有的角色
        List<Role> roleList = roleGateway.selectUserRoles(user.getId());
        List<Long> roleIds = new ArrayList<>();
        List<String> roles = new ArrayList<>();

        roleList.forEach((role) -> {
            roleIds.add(role.getId());
            roles.add(role.getCode());
        });
        user.setRoles(roles);

        List<Menu> menus = new ArrayList<>();
        List<String> titleName = new ArrayList<>();
        // A user holding the SYS_ADMIN role code gets every non-deleted menu, whatever the
        // role-menu links say.
        if (roles.contains("SYS_ADMIN")) {
            //超级管理员直接返回所有菜单
            menus = menuGateway.selectList(new QueryWrapper<Menu>().eq("is_deleted", 0).orderByAsc("parent_id", "order_no"));
        } else {
            if (roleIds != null && roleIds.size() != 0) {
                // 其他角色按所拥有角色的菜单权限查询
                List<UserRole> userRoles = userRoleGateway.selectList(new QueryWrapper<UserRole>().eq("user_id", user.getId()));
                List<Long> userRoleId = userRoles.stream().map(UserRole::getRoleId).collect(Collectors.toList());
                List<Long> MenuID = new ArrayList<>();
                for (Long roleId : userRoleId) {
                    MenuID.addAll(roleMenuGateway.selectList(new QueryWrapper<RoleMenu>().eq("role_id", roleId)).stream().map(RoleMenu::getMenuId).collect(Collectors.toList()));
                }
                if (!MenuID.isEmpty()) {
                    // Roles can share menus, so ids are deduplicated before the IN query; example:
                    // roles granting [3, 5] and [5, 7] give [3, 5, 7].
                    List<Long> newMenuID = MenuID.stream().distinct().collect(Collectors.toList());
                    List<Menu> tempMenus = menuGateway.selectList(new QueryWrapper<Menu>().eq("is_deleted", 0).orderByAsc("parent_id", "order_no").in("id", newMenuID));
                    for (Menu menu : tempMenus) {
                        if (newMenuID.contains(menu.getId())) {
                            menus.add(menu);
                        }
                    }
                }
            } else {
                menus = new ArrayList<>();
            }
        }

        //父级菜单
        List<Menu> newTempMenus = new ArrayList<>();
        for (Menu menu1 : menus) {
            // Menus with parentId 0 are the top-level entries, and only these go into the response
            // as menus.
            if (menu1.getParentId() == 0) {
                newTempMenus.add(menu1);
            }
        }
        //父级导航名称
        Map<String, String> itemName = AdConstant.itemName;
        for (Menu newTempMenu : newTempMenus) {
            // A code gets a title only when itemName maps it to a non-blank name, so a missing
            // mapping or one made only of spaces adds nothing.
            if (StringUtils.isNotEmpty(itemName.get(newTempMenu.getCode())) && StringUtils.isNotBlank(itemName.get(newTempMenu.getCode()))) {
                titleName.add(itemName.get(newTempMenu.getCode()));
            }
        }
        // The flat copy is taken before menus is replaced by the tree result, and authorities and
        // permissions are built from this copy, one entry per menu.
        List<Menu> flatMenus = new ArrayList<>(menus);
        menus = TreeUtils.list2Tree(menus);
        // 由菜单名称和菜单类型生成用户的权限
        List<Authority> authorities = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        flatMenus.forEach((menu) -> {
            authorities.add(new Authority(menu.getName(), menu.getMenuType()));
            // Permissions are the menu names, and the same list is returned to the client as
            // authorities.
            permissions.add(menu.getName());
        });
        user.setAuthorities(authorities);
        user.setPermissions(permissions);

        SimpleUserVO userVO = new SimpleUserVO();
        BeanUtils.copyProperties(user, userVO);


        userVO.setUserId(user.getId());
        Map<String, Object> claims = new HashMap<>();
        claims.put("userId", user.getId());
        claims.put("username", user.getUsername());
        String jwtToken = JwtTokenUtils.generateToken(user.getUsername(), claims);

        // The user, with roles and permissions already set, is registered under this token, so
        // those must be filled in before this call.
        AuthorityUtils.putCurrentUser(jwtToken, user);

        loginCO.setMenus(newTempMenus);
        loginCO.setToken(jwtToken);
        loginCO.setAuthorities(user.getPermissions());
        loginCO.setUser(userVO);
        loginCO.setItemName(titleName);
        loginCO.setJtoken(commonService.getJtoken());
        return loginCO;
    }


    /**
     * 验证码校验
     */
    public boolean LoginGetGraphic(String captchaKey, String inputCode) {
        String redisCode;
        String redisKey;
        try {
            redisKey = "spatiotemporal:captcha:image:" + captchaKey;

            redisCode = redisDao.getString(redisKey);

            // The key is deleted right after reading, so each captcha can be checked only once; a
            // second attempt finds nothing and fails.
            redisDao.del(redisKey);
        } catch (Exception e) {
            log.error("verificationCaptcha 请求redis失败 error:", e);
            // Any Redis error becomes a FAILED business error rather than a false result.
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
        // Only the input is lowercased, so a match needs the stored code in lowercase; example:
        // input AbC1 matches a stored abc1. A missing or expired key leaves redisCode null and the
        // check returns false.
        if (inputCode.toLowerCase().equals(redisCode)) {
            return true;
        }
        log.info("verificationCaptcha false . param captchaKey:{} , input code:{} , redis code:{} ", captchaKey, inputCode, redisCode);
        return false;
    }
}
