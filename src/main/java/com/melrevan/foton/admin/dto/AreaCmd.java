/*
 * Carries region fields for search and edit (id, code, parent code, name, status, order, layer and
 * remark) along with paging.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 区域参数；current、size 为分页。
 */
@Data
public class AreaCmd {

    private Long current;

    private Long size;

    private Long areaId;

    private String areaCode;

    private String parentCode;

    private String name;

    private Integer status;

    private Integer orderNum;

    private Integer layer;

    private String remark;
}
