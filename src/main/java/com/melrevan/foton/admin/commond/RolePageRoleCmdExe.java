/*
 * Lists roles that match the is_deleted filter, optionally filtered by a name substring. A size of
 * 0 switches off paging: every match is returned in one Page whose total equals the list length.
 * Any other size asks the gateway for the page given by current and size.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 分页查询角色
 */
@Service
public class RolePageRoleCmdExe {
    private static final Logger log = LoggerFactory.getLogger(RolePageRoleCmdExe.class);

    @Resource
    private RoleGateway roleGateway;


    public IPage<Role> execute(RoleCmd roleCmd){
        QueryWrapper<Role> querywrapper = new QueryWrapper<>();
        // isNotEmpty lets a whitespace-only name through, so it still becomes a like filter.
        if (StringUtils.isNotEmpty(roleCmd.getRoleName())){
            // MyBatis-Plus like wraps the value as '%name%'. For example, "adm" matches "admin"
            // and "sysadmin".
            querywrapper.like("name" ,roleCmd.getRoleName());
        }
        querywrapper.eq("is_deleted" ,Constant.IS_DELETE);
        IPage<Role> rolePage = new Page<>();
        if(roleCmd.getSize() == 0){
            List<Role> roleList = roleGateway.selectRoleList(querywrapper);
            rolePage.setRecords(roleList);
            // The total is the fetched list's length because no count query is run on this path.
            rolePage.setTotal(roleList.size());
            return rolePage;
        }
        // For example, size 10 with current 2 requests the second block of 10 rows.
        rolePage.setSize(roleCmd.getSize());
        rolePage.setCurrent(roleCmd.getCurrent());
        return roleGateway.selectRolePage(rolePage, querywrapper);
    }
}
