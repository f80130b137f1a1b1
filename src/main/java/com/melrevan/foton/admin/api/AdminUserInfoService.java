/*
 * Declares user-information operations in two groups. The first seven methods take
 * AdminUserInfoCmd, or a MultipartFile for the avatar, and cover profile lookup, phone-based
 * update, verification codes and passwords. The last six take AdminUserCmd and cover user
 * creation, updates, status changes and listing.
 */
package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.UserInfoCo;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 用户信息API
 */
public interface AdminUserInfoService {
    /**
     * 查询用户信息
     * @param adminUserInfoCmd
     * @return 返回用户信息
     */
    UserInfoCo selectUserInfo(AdminUserInfoCmd adminUserInfoCmd);

    /**
     * 根据用户手机号修改用户信息
     * @param adminUserInfoCmd
     */
    void updateUserByPhone(AdminUserInfoCmd adminUserInfoCmd);

    /**
     * 更新用户头像
     * @param file
     * @return 是否更新成功的标识
     */
    boolean uploadImg(MultipartFile file);
    /**
     * 发送手机验证码
     * @param adminUserInfoCmd
     * @return
     */
    String sendVerificationCode(AdminUserInfoCmd adminUserInfoCmd);

    /**
     * 验证手机验证码
     * @param adminUserInfoCmd
     * @return
     */
    boolean modifyPwdVerificationCode(AdminUserInfoCmd adminUserInfoCmd);

    /**
     *重置登录密码
     * @param adminUserInfoCmd
     * @return
     */
    boolean resettingPasswords(AdminUserInfoCmd adminUserInfoCmd);

    /**
     * 修改密码
     * @param adminUserInfoCmd
     * @return
     */
    boolean updatePassword(AdminUserInfoCmd adminUserInfoCmd);

    /**
     * Returns a ReturnVO with no type argument, so the payload is untyped, unlike the
     * Boolean-typed results of updateUser and modifyUserStatus.
     */
    ReturnVO createUser(AdminUserCmd adminUserCmd);

    ReturnVO<Boolean> updateUser(AdminUserCmd adminUserCmd);

    ReturnVO<Boolean> modifyUserStatus(AdminUserCmd adminUserCmd);

    /**
     * The result is a MyBatis-Plus IPage, and AdminUserCmd is the only argument, so any page
     * request must be carried inside it.
     */
    IPage<AdminUserDO> queryAdminUserList(AdminUserCmd adminUserCmd);

    /**
     * Lists Tenant entities through the same AdminUserCmd type that the user operations use.
     */
    List<Tenant> queryTenantList(AdminUserCmd adminUserCmd);

    AdminUserDO queryUserInfo(AdminUserCmd adminUserCmd);
}
