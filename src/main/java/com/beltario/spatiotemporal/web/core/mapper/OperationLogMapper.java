/*
 * MyBatis-Plus mapper providing CRUD on operation_log rows without custom SQL.
 */
package com.beltario.spatiotemporal.web.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.OperationLog;

public interface OperationLogMapper extends BaseMapper<OperationLog> {
}
