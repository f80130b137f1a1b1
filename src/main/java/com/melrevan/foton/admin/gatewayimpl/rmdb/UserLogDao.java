/*
 * MyBatis mapper over OperationLog rows. Beside BaseMapper CRUD, it adds one paged query filtered
 * by an OperationLogVO.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.dto.clientobject.OperationLogVO;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.OperationLog;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserLogDao extends BaseMapper<OperationLog> {

    /**
     * 分页查询日志
     */
    IPage<OperationLog> listLog(Page<OperationLog> page,
                                OperationLogVO operationLogVO);

}
