/*
 * Spring service for extended user info that forwards reads, updates and inserts of UserInfo to
 * three command executors and handles avatar upload itself. Upload hands the file to FileService
 * and prefixes the returned URL with the configured file server address. Extending MyBatis-Plus
 * ServiceImpl with UserInfoDao also exposes generic CRUD on UserInfo.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IUserInfoService;
import com.melrevan.foton.admin.commond.UserInfoCmdExe;
import com.melrevan.foton.admin.commond.UserInfoInsertCmdExe;
import com.melrevan.foton.admin.commond.UserInfoUpdateCmdExe;
import com.melrevan.foton.admin.domain.system.UserInfo;
import com.melrevan.foton.admin.dto.UserInfoCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserInfoDao;
import com.solvivan.common.file.service.FileService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 用户扩展信息（user_info）与头像上传
 */
@Service
public class UserInfoServiceImpl extends ServiceImpl<UserInfoDao, UserInfo> implements IUserInfoService {

    private static final Logger log = LoggerFactory.getLogger(UserInfoServiceImpl.class);

    /**
     * Prefix joined directly to each uploaded file's URL with no separator added, so any slash
     * between them must be part of one of the two values. The placeholder has no default value.
     */
    @Value("${uploadservice.fileserver}")
    private String fileserver;

    @Resource
    private FileService fileService;

    @Resource
    private UserInfoCmdExe userInfoCmdExe;

    @Resource
    private UserInfoUpdateCmdExe userInfoUpdateCmdExe;

    @Resource
    private UserInfoInsertCmdExe userInfoInsertCmdExe;

    /**
     * 上传到文件服务，返回可访问的路径；失败时返回 null
     */
    @Override
    public String upload(MultipartFile file) {
        try {
            // Any exception, including one caused by a null upload result, is caught below, so
            // callers must check for null rather than catch an exception.
            return fileserver + fileService.uploadFile(file).getUrl();
        } catch (Exception e) {
            log.error("上传用户头像失败", e);
            return null;
        }
    }

    @Override
    public UserInfo getUserInfo(UserInfoCmd userInfoCmd) {
        return userInfoCmdExe.execute(userInfoCmd);
    }

    @Override
    public void updateUserInfo(UserInfoCmd userInfoCmd) {
        userInfoUpdateCmdExe.execute(userInfoCmd);
    }

    @Override
    public void inset(UserInfoCmd userInfoCmd) {
        userInfoInsertCmdExe.execute(userInfoCmd);
    }
}
