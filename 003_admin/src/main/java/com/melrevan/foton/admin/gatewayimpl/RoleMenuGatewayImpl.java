package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleMenuDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleMenuGatewayImpl implements RoleMenuGateway {

    @Autowired
    private RoleMenuDao roleMenuDao;


    /**
     * Deletes the RoleMenu row whose primary key equals the given value.
     */
    @Override
    public void deleteById(Long roleId) {
        roleMenuDao.deleteById(roleId);
    }

    @Override
    public int insertBatchRoleMenu(List<RoleMenu> list) {
        return roleMenuDao.insertBatchRoleMenu(list);
    }

    @Override
    public List<RoleMenu> selectList(QueryWrapper<RoleMenu> roleUser) {
        return roleMenuDao.selectList(roleUser);
    }

    /**
     * Runs the same query as selectList; both go to roleMenuDao.selectList.
     */
    @Override
    public List<RoleMenu> selectRoleMenuList(QueryWrapper<RoleMenu> roleUser) {
        return roleMenuDao.selectList(roleUser);
    }

    @Override
    public List<RoleMenu> selectRoleMenuListById(Long roleId) {
        return roleMenuDao.selectMenuListByRoleId(roleId);
    }
}
