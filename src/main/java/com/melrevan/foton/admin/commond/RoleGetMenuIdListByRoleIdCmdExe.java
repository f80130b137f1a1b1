package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.RoleMenuGateway;
import com.melrevan.foton.admin.domain.system.RoleMenu;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.RoleDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RoleGetMenuIdListByRoleIdCmdExe {
    private static final Logger log = LoggerFactory.getLogger(RoleGetMenuIdListByRoleIdCmdExe.class);

    @Resource
    private RoleDao roleDao;
    @Resource
    private RoleMenuGateway roleMenuGateway;


    /**
     * Returns whole RoleMenu rows for the command's role id rather than a list of bare menu ids;
     * none for a role that the caller's tenant does not hold (role_menu has no tenant column).
     */
    public List<RoleMenu> execute(RoleCmd cmd) {
        if (roleDao.selectById(cmd.getRoleId()) == null) {
            return new ArrayList<>();
        }
        return roleMenuGateway.selectRoleMenuListById(cmd.getRoleId());

    }
}
