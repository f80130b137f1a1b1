/*
 * Maps role persistence onto RoleDao and the member-role link table onto AdminMemberRoleRelDao.
 * Most methods are one-line pass-throughs that return the DAO's row count or result unchanged.
 * insert is the one write that checks its count, and selectRoleIds turns link rows into role-id
 * strings.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.AdminMemberRoleRel;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminMemberRoleRelDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleDao;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 角色实现类
 **/
@Component
public class RoleGatewayImpl implements RoleGateway {

    private static final Logger log = LoggerFactory.getLogger(RoleGatewayImpl.class);

    @Resource
    private RoleDao roleDao;

    /**
     * Only the id of cmd is used; the other fields are ignored.
     */
    @Override
    public int deleteById(Role cmd) {
        // A zero count, meaning no role has that id, is returned as it is rather than raised as an
        // error.
        return roleDao.deleteById(cmd.getId());
    }

    @Override
    public int updateRoleById(Role role) {
        // Returns the affected row count, which is 0 when no role has the entity's id; nothing is
        // thrown.
        return roleDao.updateById(role);
    }


    @Override
    public int insert(Role role) {
        // Unlike update and delete here, insert throws when no row is written, so callers never
        // see a zero count.
        int insertFlag = roleDao.insert(role);
        if (insertFlag < 1) {
            throw new BaseBusinessException("400", "无法写入数据库，新增角色信息失败。");
        }
        return insertFlag;
    }

    @Override
    public List<Role> selectRoleList(QueryWrapper<Role> querywrapper) {
        return roleDao.selectList(querywrapper);
    }

    @Override
    public IPage<Role> selectRolePage(IPage<Role> rolePage, QueryWrapper<Role> querywrapper) {
        // The caller's rolePage supplies the current page and size, and selectPage returns it with
        // records and total filled in.
        return roleDao.selectPage(rolePage, querywrapper);
    }

    @Override
    public List<Role> selectList() {
        return null;
    }

    @Override
    public List<Role> selectUserRoles(Long userId) {
        return roleDao.selectUserRoles(userId);
    }

    @Override
    public Role selectRoleById(Long id) {
        // Returns null when no role has the id.
        return roleDao.selectById(id);
    }

    @Override
    public Role selectRole(QueryWrapper<Role> nameQueryWrapper) {
       // The wrapper must match at most one role.
       return roleDao.selectOne(nameQueryWrapper);
    }

    /**
     * Declared after the methods that come before it, but injected with the other fields when the
     * bean is built, so every method can use it.
     */
    @Resource
    private AdminMemberRoleRelDao adminMemberRoleRelDao;

    /**
     * Ids of the roles a member holds in the tenant, as strings.
     */
    @Override
    public List<String> selectRoleIds(Long tenantId, Long memberId) {
        // Both tenant and member must match. A member with no links gives an empty list, and there
        // is no distinct, so a role id stored in two link rows appears twice. Each Long id goes
        // through String.valueOf, so a null role id becomes the text "null".
        return adminMemberRoleRelDao.selectList(Wrappers.<AdminMemberRoleRel>lambdaQuery()
                        .eq(AdminMemberRoleRel::getTenantId, tenantId).eq(AdminMemberRoleRel::getMemberId, memberId))
                .stream().map(rel -> String.valueOf(rel.getRoleId())).collect(Collectors.toList());
    }
}
