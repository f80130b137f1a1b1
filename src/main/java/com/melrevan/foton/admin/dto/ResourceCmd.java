/*
 * Pages service resources, filtered by id and status and ordered by publish time.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 服务资源分页参数；orderType 0 按发布时间升序，1 降序
 */
@Data
public class ResourceCmd {

    private Long current;

    private Long size;

    private Long id;

    private Integer srvStatus;

    private Integer orderType;
}
