/*
 * Service contract for service logs that takes all its methods from MyBatis-Plus IService.
 */
package com.beltario.spatiotemporal.web.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.ServiceLog;

public interface IServiceLogService extends IService<ServiceLog> {
}
