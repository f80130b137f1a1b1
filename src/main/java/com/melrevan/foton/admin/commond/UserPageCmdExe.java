/*
 * Builds one page of users for a listing. It counts and fetches rows through UserDao, using an
 * offset computed from current and size. It then rewrites each user's comma-separated role ids as
 * role names taken from the full role list, and wraps the rows and total in a MyBatis-Plus Page.
 * The incoming UserCmd is changed as a side effect (orgId and startrow).
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.api.IRoleService;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.UserCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserPageCmdExe {
    private static final Logger log = LoggerFactory.getLogger(UserPageCmdExe.class);

    @Resource
    private UserDao userDao;
    @Autowired
    private IRoleService roleService;
    @Autowired
    private RoleGateway roleGateway;
    @Autowired
    private UserGateway userGateway;

    public IPage<UserCmd> execute(UserCmd userVO) {

        // 机构ID为空或为0时不按机构过滤
        if (Objects.isNull(userVO.getOrgId()) || userVO.getOrgId() == 0) {
            userVO.setOrgId(null);
        }
        // A null count becomes 0, so the page total is never null.
        Long count = userDao.selectUserCount(userVO);
        if (count == null) {
            count = 0L;
        }
        // Offset from a 1-based page number: current 3 with size 10 gives startrow 20. It is set
        // after the count query and before the list query.
        userVO.setStartrow((userVO.getCurrent() - 1) * userVO.getSize());
        List<UserCmd> userList = userDao.selectUserList(userVO);
        // All roles are loaded into an id-to-name map for the lookups below.
        List<Role> list = roleService.list();
        Map<Long, String> roleName = new HashMap<>();
        for (Role role : list) {
            roleName.put(role.getId(), role.getName());
        }
        // 将角色ID列表替换为角色名称列表
        for (UserCmd vo : userList) {
            StringBuilder names = new StringBuilder();
            if (StringUtils.isNotBlank(vo.getRoles())) {
                // Each id must parse as a Long. For example, roles "2,5,9" with names 2→admin,
                // 5→ops and no entry for 9 build ",admin,ops", and cutting the leading comma gives
                // "admin,ops". If no id matches, roles becomes an empty string.
                for (String s : vo.getRoles().split(",")) {
                    String val = roleName.get(Long.valueOf(s));
                    if (!Objects.isNull(val)) {
                        names.append(",").append(val);
                    }
                }
                String name = names.toString();
                vo.setRoles(StringUtils.isNotBlank(name) ? name.toString().substring(1) : name);
            }
        }

        IPage<UserCmd> page = new Page<>();
        page.setCurrent(userVO.getCurrent());
        page.setSize(userVO.getSize());
        page.setTotal(count);
        page.setRecords(userList);
        return page;
    }
}
