/*
 * Updates a role's code, name and description. It first checks that the role exists and that no
 * other role already uses the new name or code. Each failed check, and an update that affects no
 * rows, throws a BaseBusinessException with code 400.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RoleUpdateCmdExe {
    private static final Logger log = LoggerFactory.getLogger(RoleUpdateCmdExe.class);
    @Resource
    private RoleGateway roleGateway;

    public boolean execute(Role vo) {
        //获取角色
        Role role = roleGateway.selectRoleById(vo.getId());
        if (role == null) {
            throw new BaseBusinessException("400", "无法写入数据库，更新角色信息失败。");
        }
        // The loaded row is changed only in memory here. Nothing is written until both uniqueness
        // checks pass.
        role.setCode(vo.getCode());
        role.setName(vo.getName());
        role.setDescription(vo.getDescription());
        QueryWrapper<Role> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("name", vo.getName());
        // Excluding the role's own id means a role that keeps its current name or code is not
        // counted as a duplicate.
        queryWrapper.notIn("id", vo.getId());
        //判断新名称是否重复
        Role roleData = roleGateway.selectRole(queryWrapper);

        if (roleData != null) {
            throw new BaseBusinessException("400", "无法写入数据库，角色名称重复");
        }
        //判断权限编码是否重复
        QueryWrapper<Role> queryCodeWrapper = new QueryWrapper<>();
        queryCodeWrapper.eq("code", vo.getCode());
        queryCodeWrapper.notIn("id", vo.getId());
        Role codeData = roleGateway.selectRole(queryCodeWrapper);
        if (codeData != null) {
            throw new BaseBusinessException("400", "无法写入数据库，角色编码重复");
        }
        //判断是否成功
        int i = roleGateway.updateRoleById(role);
        // A count below 1 means no row was updated, so the caller gets an exception rather than
        // false.
        if (i < 1) {
            throw new BaseBusinessException("400", "无法写入数据库，更新角色信息失败。");
        }
        return true;
    }
}
