/*
 * Edits an existing user and replaces its role links. It reloads the stored user to keep its
 * password, returns an error result if another user already has the username, updates the row,
 * then deletes every role link of the user and inserts one link per role string. A database write
 * shortfall is raised as BaseBusinessException with code 602, while a taken username comes back as
 * a ReturnVO.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserUpdateCmdExe {
    @Resource
    private UserGateway userGateway;
    @Resource
    private UserRoleGateway userRoleGateway;
    /**
     * 编辑用户
     */
    public ReturnVO<Boolean> execute(User user){
        Long id = user.getId();
        User oldUser = userGateway.selectById(id);
        // The id must name an existing user; the stored password hash replaces whatever the caller
        // sent, so this path does not change the password.
        user.setPassword(oldUser.getPassword());
        QueryWrapper<User> qw = new QueryWrapper<>();
        qw.eq("username", user.getUsername());
        // Excluding the user's own id means keeping an unchanged username does not count as a
        // clash.
        qw.notIn("id",id);
        if (userGateway.selectUserCount(qw) > 0) {
            return new ReturnVO(ReturnEnum.ERROR_EXIST_USERNAME.getCode(), "操作失败，此用户名已存在");
        }
        int updateFlag = userGateway.updateUserById(user);
        if (updateFlag < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，更新用户信息失败。");
        }
        // 删除用户角色关联信息
        // Existing role links are always dropped; a null or empty roles list leaves the user with
        // none.
        userRoleGateway.deleteUserRoleByUserId(id);
        // 保存用户角色关联信息
        if (user.getRoles() != null && user.getRoles().size() > 0) {
            List<UserRole> urList = new ArrayList<>();
            for (String role : user.getRoles()) {
                UserRole ur = new UserRole();
                // Each role string must be a decimal number; roles ["3","7"] give links (3, id)
                // and (7, id), while a non-numeric entry throws NumberFormatException after the
                // user update and link delete have already run.
                ur.setRoleId(Long.valueOf(role));
                ur.setUserId(user.getId());
                urList.add(ur);
            }
            int insertBatchFlag = userRoleGateway.insertBatchUserRole(urList);
            // In the two-role example the batch must report 2 rows, or the call fails.
            if (insertBatchFlag < urList.size()) {
                throw new BaseBusinessException("602", "无法写入数据库，更新用户信息失败。");
            }
        }
        if(updateFlag>0){
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        }
        return new ReturnVO(ReturnEnum.FAILED.getCode(),"用户信息新增失败");
    }
}
