/*
 * Exposes file upload and deletion as HTTP endpoints under /api/v1/files. Each request goes
 * straight to the injected FileService, and its result is wrapped in a ReturnVO marked SUCCESS.
 */
package com.solvivan.common.file.controller;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.solvivan.common.file.service.FileService;
import com.solvivan.common.file.vo.FileInfo;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "文件接口")
@RestController
@RequestMapping("/api/v1/files")
@RequiredArgsConstructor
public class FileController {

    /**
     * Set once through the constructor Lombok generates for final fields.
     */
    private final FileService fileService;

    @PostMapping("/upload")
    @ApiOperation("文件上传")
    public ReturnVO<FileInfo> uploadFile(@ApiParam("表单文件对象") @RequestParam("file") MultipartFile file) {
        // The multipart form field must be named "file"; the FileInfo returned by the service
        // becomes the response data.
        return new ReturnVO<>(ReturnEnum.SUCCESS,fileService.uploadFile(file));
    }

    @DeleteMapping("/delete")
    @ApiOperation("文件删除")
    public ReturnVO<Boolean> deleteFile(@ApiParam("文件路径")@RequestParam String filePath) {

        // filePath is a required request parameter; a false result from the service is still
        // returned under the SUCCESS code, so callers must read the Boolean.
        return new ReturnVO<>(ReturnEnum.SUCCESS, fileService.deleteFile(filePath));
    }
}
