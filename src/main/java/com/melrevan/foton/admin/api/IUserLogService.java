/*
 * Service for operation log records, adding one paged listing to the inherited MyBatis-Plus
 * operations.
 */
package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.dto.clientobject.OperationLogVO;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.OperationLog;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

/**
 * Typed on OperationLog, so inherited save, get and remove calls act on that entity.
 */
public interface IUserLogService extends IService<OperationLog> {

    /**
     * 获取日志列表
     *
     * @param operationLogVO 日志信息
     * @return ReturnVO<IPage < OperationLog>>
     */
    ReturnVO<IPage<OperationLog>> listLog(OperationLogVO operationLogVO);

}
