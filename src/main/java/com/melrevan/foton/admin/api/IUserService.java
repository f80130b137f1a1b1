package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.dto.MessageBoxCmd;
import com.melrevan.foton.admin.dto.UserCmd;
import com.melrevan.foton.admin.dto.UserPasswordCmd;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户表
 */
public interface IUserService extends IService<User> {

    /**
     * 获取分页
     *
     * @param userCmd 入参
     * @return
     */
    IPage<UserCmd> page(UserCmd userCmd);

    /**
     * 获取用户信息
     *
     * @param userCmd 入参
     * @return user
     */
    User getUser(UserCmd userCmd);

    /**
     * 添加用户
     *
     * @param user 用户信息
     * @return ReturnVO 返回值
     */
    ReturnVO<Boolean> addUser(User user);

    /**
     * 更新用户
     *
     * @param user 用户信息
     * @return ReturnVO 返回值
     */
    ReturnVO<Boolean> updateUser(User user);

    /**
     * 删除用户
     *
     * @param userCmd 入参
     * @return ReturnVO 返回值
     */
    ReturnVO<Boolean> deleteUser(UserCmd userCmd);

    /**
     * 更新用户密码
     *
     * @param userPasswordCmd 入参
     * @param request  请求
     * @return ReturnVO 返回值
     */
    ReturnVO<Boolean> updatePassword(UserPasswordCmd userPasswordCmd, HttpServletRequest request);

    /**
     * 个人中心修改当前登录用户的密码
     *
     * @param userPasswordCmd 原密码与新密码
     */
    void updatePassword(UserPasswordCmd userPasswordCmd);

    /**
     * 重置用户密码
     *
     * @param userPasswordCmd 入参
     * @param request  请求
     * @return ReturnVO 返回值
     */
    ReturnVO<Boolean> resetPassword(UserPasswordCmd userPasswordCmd, HttpServletRequest request);

    /**
     * 数据同步
     */
    void synTenant();

    /**
     * 消息盒子分页列表
     *
     * @param messageBoxCmd 入参
     * @return 当前用户的消息
     */
    IPage<AdminMessage> pageMessageBox(MessageBoxCmd messageBoxCmd);

    /**
     * 同意或拒绝邀请
     *
     * @param messageBoxCmd 入参
     */
    void isAgree(MessageBoxCmd messageBoxCmd);

    /**
     * 未读消息数
     *
     * @param messageBoxCmd 入参
     * @return 数量
     */
    Long messageCount(MessageBoxCmd messageBoxCmd);
}
