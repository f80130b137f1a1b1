/*
 * Stores uploaded multipart files on an FTP server and deletes them again, and is registered as
 * the FileService bean only when FtpUploadCondition matches. An upload picks a date directory and
 * a random file name, writes the stream to basePath plus that directory, and answers a FileInfo
 * whose url is the path without basePath. deleteFile expects that same relative path back and puts
 * basePath in front of it again. Each call opens its own connection, so no client state is kept
 * between calls.
 */
package com.solvivan.common.file.service.impl;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.FtpUtils;
import com.solvivan.common.file.service.FileService;
import com.solvivan.common.file.support.FtpUploadCondition;
import com.solvivan.common.file.vo.FileInfo;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.net.ftp.FTPClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * FTP 文件服务（uploadservice.type=ftp）：存到 uploadservice.ftp.base-path 下的 /yyyy/MM/dd/&lt;uuid&gt;.&lt;ext&gt;。
 */
@Service
@Conditional(FtpUploadCondition.class)
public class FtpFileServiceImpl implements FileService {

    /**
     * Connection settings are injected from configuration, and none of these placeholders has a
     * default value.
     */
    @Value("${uploadservice.ftp.host}")
    private String host;

    @Value("${uploadservice.ftp.port}")
    private int port;

    @Value("${uploadservice.ftp.username}")
    private String username;

    @Value("${uploadservice.ftp.password}")
    private String password;

    /**
     * Remote root directory, joined as is with paths that start with "/", so "/data" +
     * "/yyyy/MM/dd" gives "/data/yyyy/MM/dd".
     */
    @Value("${uploadservice.ftp.base-path}")
    private String basePath;

    @Override
    public FileInfo uploadFile(MultipartFile file) {
        // Uses the JVM's current date in its default time zone, with a leading slash and no
        // trailing one.
        String dir = DateUtil.format(new Date(), "/yyyy/MM/dd");
        // extName takes the text after the last dot, so "a.tar.gz" gives "gz". A name with no dot
        // gives an empty ext, which, like null, leaves the stored name with no extension.
        String ext = FileUtil.extName(file.getOriginalFilename());
        // simpleUUID is 32 hex characters without hyphens, so an input of "photo.png" is stored as
        // "<32 hex>.png".
        String fileName = IdUtil.simpleUUID() + (StrUtil.isEmpty(ext) ? "" : "." + ext);
        boolean uploaded;
        try {
            // FtpUtils 上传后即断开连接，每次上传新建一个
            uploaded = new FtpUtils(host, port, username, password).uploadFile(basePath + dir, fileName, file.getInputStream());
        } catch (IOException e) {
            // An input stream that cannot be read is handled like a refused upload, so both cases
            // reach the same FAILED exception below.
            uploaded = false;
        }
        if (!uploaded) {
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setName(file.getOriginalFilename());
        // The url leaves out basePath and starts with the date directory, for example
        // "/yyyy/MM/dd/<uuid>.png". deleteFile puts basePath back onto a path of this form.
        fileInfo.setUrl(dir + "/" + fileName);
        return fileInfo;
    }

    @Override
    public boolean deleteFile(String filePath) {
        FTPClient ftpClient = new FTPClient();
        try {
            ftpClient.connect(host, port);
            // If login is refused, the && stops before deleteFile and the method answers false. A
            // failed delete on the server also answers false, while network errors go to FAILED.
            return ftpClient.login(username, password) && ftpClient.deleteFile(basePath + filePath);
        } catch (IOException e) {
            throw new BaseBusinessException(ReturnEnum.FAILED);
        } finally {
            try {
                // Runs in finally, so it runs whether connect, login or the delete succeeded or
                // threw.
                ftpClient.disconnect();
            } catch (IOException ignored) {
                // 断开失败不影响删除结果
            }
        }
    }
}
