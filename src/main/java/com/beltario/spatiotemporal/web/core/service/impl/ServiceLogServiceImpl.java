/*
 * Spring bean backing IServiceLogService with MyBatis-Plus's stock ServiceImpl, which passes saves
 * and queries to ServiceLogMapper.
 */
package com.beltario.spatiotemporal.web.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.ServiceLog;
import com.beltario.spatiotemporal.web.core.mapper.ServiceLogMapper;
import com.beltario.spatiotemporal.web.core.service.IServiceLogService;

import org.springframework.stereotype.Service;

@Service
public class ServiceLogServiceImpl extends ServiceImpl<ServiceLogMapper, ServiceLog> implements IServiceLogService {
}
