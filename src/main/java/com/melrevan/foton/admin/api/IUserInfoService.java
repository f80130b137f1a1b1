package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.dto.UserInfoCmd;

import org.springframework.web.multipart.MultipartFile;

/**
 * 个人信息管理服务接口
 */
public interface IUserInfoService extends IService<UserInfo> {

    /**
     * 上传图片
     * @param file
     * @return
     */
    String upload(MultipartFile file);

    /**
     * 根据userId获取个人信息
     * @param userInfoCmd
     * @return
     */
    UserInfo getUserInfo(UserInfoCmd userInfoCmd);

    /**
     * 修改个人信息
     * @param userInfoCmd
     */
    void updateUserInfo(UserInfoCmd userInfoCmd);

    /**
     * 保存个人信息
     * @param userInfoCmd
     */
    void inset(UserInfoCmd userInfoCmd);
}
