/*
 * Account and user-administration service. Most methods pass their command to one executor bean
 * and return its answer unchanged; these cover profile reads and updates, verification codes,
 * password reset and change, and creating, editing, changing status of and listing admin users.
 * uploadImg is the only method with steps of its own: it stores the file through FileService, then
 * writes the returned URL into the current user's user_info row, updating the row if one exists
 * and inserting one otherwise. No method here opens a transaction.
 */
package com.melrevan.foton.admin.service.impl;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.api.AdminUserInfoService;
import com.melrevan.foton.admin.commond.admin.AdminTenantQueryListCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUpdateUserInfoByPhoneCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserCreatUserCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserInfoByIdCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserInfoModifyPwdVerificationCodeCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserInfoResettingPasswordCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserInfoSendVerificationCodeCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserInfoUpdatePasswordCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserListCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserModifyUserStatusByIdCmdExe;
import com.melrevan.foton.admin.commond.admin.AdminUserUpdateUserCmdExe;
import com.melrevan.foton.admin.commond.user.AdminUserQueryInfoCmdExe;
import com.melrevan.foton.admin.domain.gateway.UserInfoGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.domain.system.UserInfoCo;
import com.melrevan.foton.admin.domain.system.dataobject.AdminUserDO;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;
import com.melrevan.foton.admin.dto.clientobject.AdminUserInfoCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.solvivan.common.file.service.FileService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 用户管理（admin_user）与登录账号（个人信息、验证码、密码）
 */
@Service
public class AdminUserInfoServiceImpl implements AdminUserInfoService {

    @Resource
    private AdminUserInfoByIdCmdExe adminUserInfoByIdCmdExe;

    @Resource
    private AdminUpdateUserInfoByPhoneCmdExe adminUpdateUserInfoByPhoneCmdExe;

    @Resource
    private AdminUserInfoSendVerificationCodeCmdExe adminUserInfoSendVerificationCodeCmdExe;

    @Resource
    private AdminUserInfoModifyPwdVerificationCodeCmdExe adminUserInfoModifyPwdVerificationCodeCmdExe;

    @Resource
    private AdminUserInfoResettingPasswordCmdExe adminUserInfoResettingPasswordCmdExe;

    @Resource
    private AdminUserInfoUpdatePasswordCmdExe adminUserInfoUpdatePasswordCmdExe;

    @Resource
    private AdminUserCreatUserCmdExe adminUserCreatUserCmdExe;

    @Resource
    private AdminUserUpdateUserCmdExe adminUserUpdateUserCmdExe;

    @Resource
    private AdminUserModifyUserStatusByIdCmdExe adminUserModifyUserStatusByIdCmdExe;

    @Resource
    private AdminUserListCmdExe adminUserListCmdExe;

    @Resource
    private AdminTenantQueryListCmdExe adminTenantQueryListCmdExe;

    @Resource
    private AdminUserQueryInfoCmdExe adminUserQueryInfoCmdExe;

    /**
     * Used only by uploadImg.
     */
    @Resource
    private FileService fileService;

    @Resource
    private UserInfoGateway userInfoGateway;

    @Resource
    private CommonService commonService;

    @Override
    public UserInfoCo selectUserInfo(AdminUserInfoCmd adminUserInfoCmd) {
        return adminUserInfoByIdCmdExe.execute(adminUserInfoCmd);
    }

    @Override
    public void updateUserByPhone(AdminUserInfoCmd adminUserInfoCmd) {
        adminUpdateUserInfoByPhoneCmdExe.execute(adminUserInfoCmd);
    }

    /**
     * 上传到文件服务，路径记入当前用户的扩展信息（user_info.head_img）
     */
    @Override
    public boolean uploadImg(MultipartFile file) {
        // Read once, the current user supplies both the user id used for matching and the tenant
        // id for a new row.
        User currentUser = commonService.getCurrentUser();
        // What goes into head_img is the URL the file service returns, not the uploaded file's
        // name.
        String path = fileService.uploadFile(file).getUrl();
        // Any count above 0 takes the update branch. If two rows share the user id, the update
        // below changes both, because it matches on user id alone.
        if (userInfoGateway.selectCountByWrapper(Wrappers.<UserInfo>lambdaQuery().eq(UserInfo::getUserId, currentUser.getId())) > 0) {
            // Only head_img is set, so the row's other columns stay as they were.
            userInfoGateway.updateByLambdaUpdateWrapper(new LambdaUpdateWrapper<UserInfo>()
                    .set(UserInfo::getHeadImg, path).eq(UserInfo::getUserId, currentUser.getId()));
        } else {
            // A new row gets only user id, tenant id and head image from this code; every other
            // field is left unset.
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(currentUser.getId());
            userInfo.setTenantId(currentUser.getTenantId());
            userInfo.setHeadImg(path);
            userInfoGateway.insert(userInfo);
        }
        // Always true: failures surface as exceptions from the upload or the database, never as
        // false.
        return true;
    }

    @Override
    public String sendVerificationCode(AdminUserInfoCmd adminUserInfoCmd) {
        return adminUserInfoSendVerificationCodeCmdExe.execute(adminUserInfoCmd);
    }

    @Override
    public boolean modifyPwdVerificationCode(AdminUserInfoCmd adminUserInfoCmd) {
        return adminUserInfoModifyPwdVerificationCodeCmdExe.execute(adminUserInfoCmd);
    }

    @Override
    public boolean resettingPasswords(AdminUserInfoCmd adminUserInfoCmd) {
        return adminUserInfoResettingPasswordCmdExe.execute(adminUserInfoCmd);
    }

    @Override
    public boolean updatePassword(AdminUserInfoCmd adminUserInfoCmd) {
        return adminUserInfoUpdatePasswordCmdExe.execute(adminUserInfoCmd);
    }

    /**
     * Returns a raw ReturnVO, whereas updateUser and modifyUserStatus return ReturnVO<Boolean>.
     */
    @Override
    public ReturnVO createUser(AdminUserCmd adminUserCmd) {
        return adminUserCreatUserCmdExe.execute(adminUserCmd);
    }

    @Override
    public ReturnVO<Boolean> updateUser(AdminUserCmd adminUserCmd) {
        return adminUserUpdateUserCmdExe.execute(adminUserCmd);
    }

    @Override
    public ReturnVO<Boolean> modifyUserStatus(AdminUserCmd adminUserCmd) {
        return adminUserModifyUserStatusByIdCmdExe.execute(adminUserCmd);
    }

    @Override
    public IPage<AdminUserDO> queryAdminUserList(AdminUserCmd adminUserCmd) {
        return adminUserListCmdExe.execute(adminUserCmd);
    }

    @Override
    public List<Tenant> queryTenantList(AdminUserCmd adminUserCmd) {
        // The tenant list is also requested with the user command type.
        return adminTenantQueryListCmdExe.execute(adminUserCmd);
    }

    @Override
    public AdminUserDO queryUserInfo(AdminUserCmd adminUserCmd) {
        return adminUserQueryInfoCmdExe.execute(adminUserCmd);
    }
}
