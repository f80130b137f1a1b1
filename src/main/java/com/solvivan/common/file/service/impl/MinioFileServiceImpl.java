/*
 * Stores uploaded multipart files as objects in one MinIO bucket and removes them, and is
 * registered as the FileService bean only when MinioUploadCondition matches. init builds one
 * MinioClient after the properties are injected, and both methods use it, so neither can work
 * before that post-construct step. An upload answers a url of the form /yyyy/MM/dd/<uuid>.<ext>,
 * and the object key is that same text without the leading slash. deleteFile strips that slash
 * again, so it accepts the url just as uploadFile returned it.
 */
package com.solvivan.common.file.service.impl;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.solvivan.common.file.service.FileService;
import com.solvivan.common.file.support.MinioUploadCondition;
import com.solvivan.common.file.vo.FileInfo;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;
import io.minio.StatObjectArgs;
import io.minio.errors.ErrorResponseException;

import java.io.InputStream;
import java.util.Date;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * MinIO 文件服务（uploadservice.type=minio）：对象存到桶 uploadservice.minio.bucket 下的 yyyy/MM/dd/&lt;uuid&gt;.&lt;ext&gt;。
 */
@Service
@Conditional(MinioUploadCondition.class)
public class MinioFileServiceImpl implements FileService {

    @Value("${uploadservice.minio.endpoint}")
    private String endpoint;

    @Value("${uploadservice.minio.access-key}")
    private String accessKey;

    @Value("${uploadservice.minio.secret-key}")
    private String secretKey;

    @Value("${uploadservice.minio.bucket}")
    private String bucket;

    /**
     * The only client, shared by both methods; it is set once in init and never reassigned.
     */
    private MinioClient minioClient;

    @PostConstruct
    public void init() {
        // Building only configures the client, so wrong credentials or an endpoint that cannot be
        // reached show up on the first put or stat call, not here.
        minioClient = MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey).build();
    }

    @Override
    public FileInfo uploadFile(MultipartFile file) {
        String ext = FileUtil.extName(file.getOriginalFilename());
        // Here the date pattern already ends with a slash, so the uuid follows it directly:
        // "/yyyy/MM/dd/" + 32 hex chars + an optional ".ext".
        String url = DateUtil.format(new Date(), "/yyyy/MM/dd/") + IdUtil.simpleUUID() + (StrUtil.isEmpty(ext) ? "" : "." + ext);
        // try-with-resources closes the upload stream whether putObject succeeds or throws.
        try (InputStream in = file.getInputStream()) {
            // substring(1) drops the leading slash, so the key becomes "yyyy/MM/dd/<uuid>.ext".
            // The object size is the multipart size, and a part size of -1 leaves the part size to
            // the client.
            minioClient.putObject(PutObjectArgs.builder().bucket(bucket).object(url.substring(1))
                    .stream(in, file.getSize(), -1).contentType(file.getContentType()).build());
        } catch (Exception e) {
            // Catches every exception, including the client's checked errors and I/O errors, and
            // reports all of them as FAILED.
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setName(file.getOriginalFilename());
        fileInfo.setUrl(url);
        return fileInfo;
    }

    @Override
    public boolean deleteFile(String filePath) {
        // Removes at most one leading "/", so "/a/b.png" becomes "a/b.png" and "a/b.png" is left
        // unchanged.
        String object = StrUtil.removePrefix(filePath, "/");
        try {
            // 删除不存在的对象也会成功，先查一次
            minioClient.statObject(StatObjectArgs.builder().bucket(bucket).object(object).build());
            minioClient.removeObject(RemoveObjectArgs.builder().bucket(bucket).object(object).build());
            // Answers true only after both the stat and the remove call have returned.
            return true;
        } catch (Exception e) {
            // Only an error response with code NoSuchKey counts as a missing object and answers
            // false. Every other error response and every other exception becomes FAILED.
            if (e instanceof ErrorResponseException r && "NoSuchKey".equals(r.errorResponse().code())) {
                return false;
            }
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
    }
}
