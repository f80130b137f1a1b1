/*
 * Deletes a role only when no user still uses it. It throws a 400 business error if getUseRole
 * reports any users. Otherwise it delegates to RoleDeleteByIdCmdExe and throws 400 again if no row
 * was affected. Since every failure throws, true is the only value it returns.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleMenuDao;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 角色删除
 */

@Service
public class RoleCmdExe {
    private static final Logger log = LoggerFactory.getLogger(RoleCmdExe.class);
    @Resource
    private RoleDao roleDao;
    @Resource
    private RoleMenuDao roleMenuDao;
    @Resource
    private RoleDeleteByIdCmdExe roleDeleteByIdCmdExe;


    public boolean execute(RoleCmd cmd) {
        long useRole = roleDao.getUseRole(cmd.getRoleId());
        if (useRole > 0) {
            throw new BaseBusinessException("400", "存在使用该角色的用户。");
        }
        // Only the id is filled in because the delete is keyed on it.
        Role role = new Role();
        role.setId(cmd.getRoleId());
        int deleteRole = roleDeleteByIdCmdExe.execute(role);
        // An affected-row count of 0 means no role had this id.
        if (deleteRole < 1) {
            throw new BaseBusinessException("400", "无法写入数据库，删除角色信息失败。");
        }
        return true;
    }
}
