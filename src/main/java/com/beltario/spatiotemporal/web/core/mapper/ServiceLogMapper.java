/*
 * MyBatis-Plus mapper providing CRUD on service_log rows without custom SQL.
 */
package com.beltario.spatiotemporal.web.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.ServiceLog;

public interface ServiceLogMapper extends BaseMapper<ServiceLog> {
}
