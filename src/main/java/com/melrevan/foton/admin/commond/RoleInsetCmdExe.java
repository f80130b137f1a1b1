/*
 * Inserts a role after checking that neither its name nor its code already exists. It extends
 * ServiceImpl to reuse its baseMapper (a RoleDao) for the lookups, while the insert itself goes
 * through RoleGateway. Each failed check, and an insert affecting no rows, throws a 400 business
 * error.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleDao;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 角色新增
 */
@Service
public class RoleInsetCmdExe extends ServiceImpl<RoleDao, Role> {
    @Resource
    private RoleGateway roleGateway;

    public boolean execute(Role role) {

        QueryWrapper<Role> nameQueryWrapper = new QueryWrapper<>();
        nameQueryWrapper.eq("name", role.getName());
        // MyBatis-Plus selectOne throws when more than one row matches, so existing duplicate
        // names surface as an exception rather than this message.
        Role roleData = baseMapper.selectOne(nameQueryWrapper);
        if (roleData != null) {
            throw new BaseBusinessException("400", "无法写入数据库，角色名称重复");
        }
        QueryWrapper<Role> codeQueryWrapper = new QueryWrapper<>();
        codeQueryWrapper.eq("code", role.getCode());
        // The code check runs only after the name passed, so a role clashing on both reports the
        // name.
        Role codeData = baseMapper.selectOne(codeQueryWrapper);
        if (codeData != null) {
            throw new BaseBusinessException("400", "无法写入数据库，角色编码重复");
        }
        // Both checks and the insert are separate calls, so a matching row written between them is
        // not caught here.
        int insertFlag = roleGateway.insert(role);
        if (insertFlag < 1) {
            throw new BaseBusinessException("400", "无法写入数据库，新增角色信息失败。");
        }
        return true;
    }
}
