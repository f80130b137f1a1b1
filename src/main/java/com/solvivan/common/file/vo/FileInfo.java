package com.solvivan.common.file.vo;

import lombok.Data;

/**
 * 上传结果：name 为原文件名，url 为存储路径（相对 uploadservice.fileserver）。
 */
@Data
public class FileInfo {

    private String name;

    private String url;
}
