/*
 * Spring service for system users and their message box, where each method hands its input to one
 * injected command executor and returns the result. User add, update and delete run inside a
 * Spring transaction that rolls back on any exception, so the executor's partial writes are undone
 * when it throws. Password changes take two routes, each backed by a different executor class: one
 * takes the HTTP request and returns a ReturnVO, the other returns nothing. Extending MyBatis-Plus
 * ServiceImpl with UserDao also exposes generic CRUD on User.
 */
package com.melrevan.foton.admin.service.impl;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IUserService;
import com.melrevan.foton.admin.commond.UserAddCmdExe;
import com.melrevan.foton.admin.commond.UserDeleteUserCmdExe;
import com.melrevan.foton.admin.commond.UserGetUserCmdExe;
import com.melrevan.foton.admin.commond.UserPageCmdExe;
import com.melrevan.foton.admin.commond.UserResetPasswordCmdExe;
import com.melrevan.foton.admin.commond.UserSynTenantCmdExe;
import com.melrevan.foton.admin.commond.UserUpdateCmdExe;
import com.melrevan.foton.admin.commond.UserUpdatePasswordCmdExe;
import com.melrevan.foton.admin.commond.message.MessageBoxCountCmdExe;
import com.melrevan.foton.admin.commond.message.MessageBoxIsAgreeCmdExe;
import com.melrevan.foton.admin.commond.message.MessageBoxPageCmdExe;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.dto.MessageBoxCmd;
import com.melrevan.foton.admin.dto.UserCmd;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserDao;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统用户（sys_user）与消息盒子
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserDao, User> implements IUserService {

    @Resource
    private UserPageCmdExe userPageCmdExe;

    @Resource
    private UserGetUserCmdExe userGetUserCmdExe;

    @Resource
    private UserAddCmdExe userAddCmdExe;

    @Resource
    private UserUpdateCmdExe userUpdateCmdExe;

    @Resource
    private UserDeleteUserCmdExe userDeleteUserCmdExe;

    @Resource
    private UserUpdatePasswordCmdExe userUpdatePasswordCmdExe;

    /**
     * This executor has the same simple name as the one above but comes from the commond.user
     * package, hence the fully qualified class name and the different field name.
     */
    @Resource
    private com.melrevan.foton.admin.commond.user.UserUpdatePasswordCmdExe accountUpdatePasswordCmdExe;

    @Resource
    private UserResetPasswordCmdExe userResetPasswordCmdExe;

    @Resource
    private UserSynTenantCmdExe userSynTenantCmdExe;

    @Resource
    private MessageBoxPageCmdExe messageBoxPageCmdExe;

    @Resource
    private MessageBoxIsAgreeCmdExe messageBoxIsAgreeCmdExe;

    @Resource
    private MessageBoxCountCmdExe messageBoxCountCmdExe;

    @Override
    public IPage<UserCmd> page(UserCmd userCmd) {
        return userPageCmdExe.execute(userCmd);
    }

    @Override
    public User getUser(UserCmd userCmd) {
        return userGetUserCmdExe.execute(userCmd);
    }

    /**
     * rollbackFor = Exception.class extends rollback to checked exceptions, since by default
     * Spring rolls back only on unchecked ones. The transaction applies only when the method is
     * called through the Spring proxy.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> addUser(User user) {
        return userAddCmdExe.execute(user);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> updateUser(User user) {
        return userUpdateCmdExe.execute(user);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> deleteUser(UserCmd userCmd) {
        return userDeleteUserCmdExe.execute(userCmd);
    }

    /**
     * Runs without a transaction here, and the executor also receives the request, unlike the
     * overload below.
     */
    @Override
    public ReturnVO<Boolean> updatePassword(UserPasswordCmd userPasswordCmd, HttpServletRequest request) {
        return userUpdatePasswordCmdExe.execute(userPasswordCmd, request);
    }

    @Override
    public void updatePassword(UserPasswordCmd userPasswordCmd) {
        accountUpdatePasswordCmdExe.execute(userPasswordCmd);
    }

    @Override
    public ReturnVO<Boolean> resetPassword(UserPasswordCmd userPasswordCmd, HttpServletRequest request) {
        return userResetPasswordCmdExe.execute(userPasswordCmd, request);
    }

    /**
     * Takes no input and returns nothing, so a failure can surface only as an exception from the
     * executor.
     */
    @Override
    public void synTenant() {
        userSynTenantCmdExe.execute();
    }

    @Override
    public IPage<AdminMessage> pageMessageBox(MessageBoxCmd messageBoxCmd) {
        return messageBoxPageCmdExe.execute(messageBoxCmd);
    }

    /**
     * Returns nothing, so the result of the agree action shows only in later message box reads or
     * as an exception.
     */
    @Override
    public void isAgree(MessageBoxCmd messageBoxCmd) {
        messageBoxIsAgreeCmdExe.execute(messageBoxCmd);
    }

    @Override
    public Long messageCount(MessageBoxCmd messageBoxCmd) {
        return messageBoxCountCmdExe.execute();
    }
}
