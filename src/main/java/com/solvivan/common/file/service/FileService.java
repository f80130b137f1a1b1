package com.solvivan.common.file.service;

import com.solvivan.common.file.vo.FileInfo;

import org.springframework.web.multipart.MultipartFile;

/**
 * 描述：文件服务
 **/
public interface FileService {
    
    /**
     * 文件上传
     *
     * @param file - 待上传文件
     * @return 文件信息
     */
    FileInfo uploadFile(MultipartFile file);

    /**
     * 文件删除
     *
     * @param filePath - 待删除文件路径
     * @return 是否删除成功
     */
    boolean deleteFile(String filePath);
}
