/*
 * Pages operation logs, 10 per page starting from page 1 by default.
 */
package com.melrevan.foton.admin.dto.clientobject;

import lombok.Data;

/**
 * 操作日志查询条件（分页）
 */
@Data
public class OperationLogVO {

    private long current = 1;

    private long size = 10;

    private String operation;

    private String operatorName;
}
