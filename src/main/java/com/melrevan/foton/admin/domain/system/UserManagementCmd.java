/*
 * Carries an id plus paging input. pageNumber stays 1 and pageSize stays 10 when the incoming JSON
 * leaves them out.
 */
package com.melrevan.foton.admin.domain.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

/**
 * 用户管理的分页与详情参数
 */
@Data
public class UserManagementCmd {

    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private long pageNumber = 1;

    private long pageSize = 10;
}
