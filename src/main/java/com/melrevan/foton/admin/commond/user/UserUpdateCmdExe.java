/*
 * Saves an edited User and replaces its role assignments. execute copies the stored password onto
 * the incoming user and rejects a username that another user already has. It then updates the row,
 * deletes the user's role links and inserts one UserRole per role-id string.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.dto.RoleCmd;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 更新用户角色
 */
 
@Service
public class UserUpdateCmdExe {

    @Resource
    private UserGateway userGateway;

    @Resource
    private UserRoleGateway userRoleGateway;

    public ReturnVO<Boolean> execute(User user) {
      //更新用户的，选择多个角色
        Long userId = user.getId();
        User oldUser = userGateway.selectById(userId);
        // The user must already exist. Copying the stored password means this update never changes
        // the password, whatever the request held.
        user.setPassword(oldUser.getPassword());
        QueryWrapper<User> qw = new QueryWrapper<>();
        qw.eq("username",user.getUsername());
        // Excluding the user's own id lets a user keep an unchanged username, while any other row
        // with that name makes the count positive.
        qw.notIn("id",userId);
        long count = userGateway.selectUserCount(qw);
        if(count>0){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME.getCode(), CommonEnum.PERMSSION_NAME.getMessage());
        }
        int updateFlag = userGateway.updateUserById(user);
        if(updateFlag<1){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME.getCode(), CommonEnum.PERMSSION_NAME.getMessage());
        }
        RoleCmd roleCmd = new RoleCmd();
        roleCmd.setRoleId(user.getId());
        // Old links are removed before the new ones are built, so a null or empty roles list
        // leaves the user with no roles.
        userRoleGateway.deleteUserRoleByUserId(userId);
        if(user.getRoles()!=null&&user.getRoles().size()>0){
            List<UserRole> urList = new ArrayList<>();
            for(String role:user.getRoles()){
                UserRole ur = new UserRole();
                // Each string must parse as a Long, or NumberFormatException is thrown. For
                // example, ["3","7"] yields two links, with role ids 3 and 7.
                ur.setRoleId(Long.valueOf(role));
                ur.setUserId(user.getId());
                urList.add(ur);
            }
            int insertBatchFlag = userRoleGateway.insertBatchUserRole(urList);
            // Fewer inserted rows than built links is reported with the PERMSSION_NAME error.
            if(insertBatchFlag<urList.size()){
                throw new BaseBusinessException(CommonEnum.PERMSSION_NAME.getCode(), CommonEnum.PERMSSION_NAME.getMessage());
            }
        }
        if(updateFlag > 0) {
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        }
        throw new BaseBusinessException(CommonEnum.PERMSSION_NAME.getCode(), CommonEnum.PERMSSION_NAME.getMessage());
    }

}
