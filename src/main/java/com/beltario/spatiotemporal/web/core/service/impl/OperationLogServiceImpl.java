/*
 * Spring bean backing IOperationLogService with MyBatis-Plus's stock ServiceImpl, which passes
 * saves and queries to OperationLogMapper.
 */
package com.beltario.spatiotemporal.web.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.OperationLog;
import com.beltario.spatiotemporal.web.core.mapper.OperationLogMapper;
import com.beltario.spatiotemporal.web.core.service.IOperationLogService;

import org.springframework.stereotype.Service;

@Service
public class OperationLogServiceImpl extends ServiceImpl<OperationLogMapper, OperationLog> implements IOperationLogService {
}
