package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceInfoDO;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;

import java.util.List;

/**
 * 服务API
 */
public interface ServiceInfoService {

    /**
     * 新增服务管理
     * @param serviceInfoCmd 服务对象
     * @return 新增的服务信息
     */
    ReturnVO<ServiceInfo> addServiceInfo(ServiceInfoCmd serviceInfoCmd);

    /**
     * 通过id更新服务信息
     * @param serviceInfoCmd 服务对象
     * @return 是否更新成功
     */
    ReturnVO<Boolean> updateServiceInfoById(ServiceInfoCmd serviceInfoCmd);

    /**
     * 根据id修改服务状态
     * @param serviceInfoCmd 服务对象
     * @return
     */
    ReturnVO<List<String>> updateServiceInfoStateById(ServiceInfoCmd serviceInfoCmd);

    /**
     * 查询服务列表
     * @param page 分页对象
     * @return 服务列表
     */
    IPage<ServiceInfo> queryServiceInfoList(ServiceInfoCmd page);

    /**
     * 通过主键查询服务信息
     * @param serviceInfoCmd 服务对象
     * @return 服务信息
     */
    ServiceInfoDO queryServiceInfoById(ServiceInfoCmd serviceInfoCmd);

    /**
     * 查询二级字典形成的树形集合
     * @param serviceInfoCmd 服务对象
     * @return 返回树形集合数据
     */
    ReturnVO<List<ServiceConfig>> queryServiceInfoDict(ServiceInfoCmd serviceInfoCmd);

    /**
     * 更新服务管理的serviceUrl
     * @param serviceInfoCmd 服务对象
     * @return 是否更新成功
     */
    ReturnVO updateServiceUrlInfo(ServiceInfoCmd serviceInfoCmd);


}
