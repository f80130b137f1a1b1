/*
 * Builds one page of users for a query. It counts the matching users, loads one page of rows from
 * a computed start row, and replaces each user's comma-separated role ids with role names from the
 * full role list. The count, the rows and the requested page numbers are packed into a new
 * MyBatis-Plus Page.
 */
package com.melrevan.foton.admin.commond.user;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.UserCmd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * @see UserPageCmdExe
 * <P>
 * 分页查询 按条件查询用户列表
 * </>
 */

@Service
public class UserPageCmdExe{

    private static final Logger log = LoggerFactory.getLogger(UserPageCmdExe.class);
    @Autowired
    private RoleGateway roleGateway;
    @Autowired
    private UserGateway userGateway;

    public IPage<UserCmd> execute(UserCmd userVO){
        //防止按机构查询时候混淆
        if (Objects.isNull(userVO.getOrgId()) || userVO.getOrgId() == 0L) {
            userVO.setOrgId(null);
        }
        Long count = userGateway.selectUserCnt(userVO);
        // A null count becomes 0, so the page total is never null.
        if (count == null) {
            count = 0L;
        }
        // The start row is the zero-based offset of the page: current 3 with size 10 gives
        // (3-1)*10 = 20. It is set before selectUserCmdList, which receives the same userVO.
        userVO.setStartrow((userVO.getCurrent() - 1) * userVO.getSize());
        List<UserCmd> userList = userGateway.selectUserCmdList(userVO);
        // All roles are loaded once and indexed by id, rather than looked up once per user.
        List<Role> list = roleGateway.selectList();
        Map<Long, String> roleName = new HashMap<>();
        for (Role role : list
        ) {
            roleName.put(role.getId(), role.getName());
        }
        // 将角色id替换为name
        for (UserCmd vo : userList
        ) {
            StringBuilder names = new StringBuilder();
            if (StringUtils.isNotBlank(vo.getRoles())) {
                for (String s : vo.getRoles().split(",")
                ) {
                    // Role ids with no matching role are skipped. For example, roles "3,7" where
                    // only 3 maps to "admin" build ",admin", and the leading comma is cut to leave
                    // "admin"; if no id matches, roles becomes "".
                    String val = roleName.get(Long.valueOf(s));
                    if (Objects.isNull(val)) {
                        continue;
                    }
                    names.append(",").append(val);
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
