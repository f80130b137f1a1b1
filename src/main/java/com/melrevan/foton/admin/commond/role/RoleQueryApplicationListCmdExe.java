/*
 * Returns one page of applications for a role, optionally filtered by application name. execute
 * builds a Page from the command's current and size and passes it, with roleId and the name, to
 * FunPackageAppGateway.queryApplicationList. No null check or zero-size default is applied here.
 */
package com.melrevan.foton.admin.commond.role;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.FunPackageAppGateway;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.dto.clientobject.ApplicationDO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RoleQueryApplicationListCmdExe {

    @Resource
    private FunPackageAppGateway roleGateway;

    public IPage<ApplicationDO> execute(RoleCmd roleCmd) {

    	Long roleId = roleCmd.getRoleId();
    	
    	String name = roleCmd.getApplicationName();

        Page<ApplicationDO> areaPage = new Page<>(roleCmd.getCurrent(), roleCmd.getSize());
        
        IPage<ApplicationDO> page =  roleGateway.queryApplicationList(areaPage,roleId,name);

        return page;
    }
}
