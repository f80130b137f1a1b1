/*
 * Exposes HTTP endpoints for service records and hands each request to the one injected
 * ServiceInfoService. Requests arrive as a JSON ServiceInfoCmd body or a path id, and each handler
 * makes a single service call. Add, list and detail wrap the service result in a new SUCCESS
 * ReturnVO. State change, dictionary and URL edit return the service's own ReturnVO as is. Only
 * addServiceInfo uses @Validated, so bean-validation constraints on ServiceInfoCmd are checked
 * there and nowhere else.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.ServiceInfoService;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceInfoDO;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST endpoints for service records under /serviceInfo. Each endpoint has its own MENU permission
 * code. Cross-origin requests are accepted.
 */
@Api(tags = "服务管理")
@RestController
@RequestMapping("/serviceInfo")
@CrossOrigin
public class ServiceInfoController {

    /**
     * This is the controller's only collaborator and its only field. The class sets no scope, so
     * Spring's default singleton scope applies and this one reference serves all requests.
     */
    @Resource
    private ServiceInfoService serviceInfoService;

    @ApiOperation(value = "服务管理-注册服务", notes = "无")
    @PostMapping("/addServiceInfo")
    @PermissionSource(code = "addServiceInfo", name = "服务管理-注册服务", permType = PermissionType.MENU)
    public ReturnVO<Boolean> addServiceInfo(@Validated
                                                 @RequestBody @ApiParam(value = "服务管理入参实体") ServiceInfoCmd appInfoCmd) {
        // The service's return value is ignored. The caller gets SUCCESS whenever this call
        // returns without throwing, so failures must come out as exceptions.
        serviceInfoService.addServiceInfo(appInfoCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    /**
     * Filter criteria come in the JSON body, so the list uses POST even though it only reads. The
     * body is not validated, so null or missing filter fields reach the service as sent.
     */
    @ApiOperation(value = "服务管理-列表展示-列表数据筛选", notes = "无")
    @PostMapping("/queryServiceInfoList")
    @PermissionSource(code = "queryServiceInfoList", name = "服务管理-列表展示-列表数据筛选", permType = PermissionType.MENU)
    public ReturnVO<IPage<ServiceInfo>> queryServiceInfoList(@RequestBody @ApiParam(value = "服务管理入参实体") ServiceInfoCmd appInfoCmd) {
        // The MyBatis-Plus IPage carries both the records and the paging totals. An empty page is
        // still reported as SUCCESS.
        return new ReturnVO<>(ReturnEnum.SUCCESS, serviceInfoService.queryServiceInfoList(appInfoCmd));
    }


    /**
     * The id is read from the path and converted to Long before the method runs. A non-numeric
     * segment therefore fails at binding and never reaches the service.
     */
    @ApiOperation(value = "服务管理-查看详情", notes = "无")
    @GetMapping("/queryServiceInfoById/{id}")
    @PermissionSource(code = "queryServiceInfoById", name = "服务管理-查看详情", permType = PermissionType.MENU)
    public ReturnVO<ServiceInfoDO> queryServiceInfoById(@PathVariable("id") @ApiParam(value = "服务管理入参实体") Long id) {
        // The path id is wrapped in a ServiceInfoCmd so the service takes the same command type as
        // the other endpoints. Only id is set and every other field keeps its default.
        ServiceInfoCmd appInfoCmd = new ServiceInfoCmd();
                appInfoCmd.setId(id);
        // Whatever the service returns, including null, is sent under SUCCESS. The detail answer
        // is typed ServiceInfoDO, while the list returns ServiceInfo.
        return new ReturnVO<>(ReturnEnum.SUCCESS, serviceInfoService.queryServiceInfoById(appInfoCmd));
    }

    @ApiOperation(value = "服务管理-编辑", notes = "无")
    @PostMapping("/updateServiceInfoById")
    @PermissionSource(code = "updateServiceInfoById", name = "服务管理-编辑", permType = PermissionType.MENU)
    public ReturnVO<Boolean> updateServiceInfoById(@RequestBody @ApiParam(value = "服务管理入参实体") ServiceInfoCmd appInfoCmd) {
        // The service's ReturnVO is passed through unchanged. The service decides the status,
        // unlike add and list, which always answer SUCCESS.
        return serviceInfoService.updateServiceInfoById(appInfoCmd);
    }


    /**
     * The Swagger title puts disable, enable and delete under this one URL. The action to take
     * must therefore travel in the command body, not in the path.
     */
    @ApiOperation(value = "服务管理-停用、启用-删除", notes = "无")
    @PostMapping("/updateServiceInfoStateById")
    @PermissionSource(code = "updateServiceInfoStateById", name = "服务管理-停用、启用-删除", permType = PermissionType.MENU)
    public ReturnVO updateServiceInfoStateById(@RequestBody @ApiParam(value = "服务管理入参实体") ServiceInfoCmd appInfoCmd) {
        // The raw ReturnVO carries no declared payload type, so callers get no typed data from
        // this endpoint.
        return serviceInfoService.updateServiceInfoStateById(appInfoCmd);
    }

    @ApiOperation(value = "服务管理-修改获取字体-颜色字典", notes = "无")
    @PostMapping("/queryServiceInfoDict")
    @PermissionSource(code = "queryServiceInfoDict", name = "服务管理-修改获取字体-颜色字典", permType = PermissionType.MENU)
    public ReturnVO<List<ServiceConfig>> queryServiceInfoDict(@RequestBody @ApiParam(value = "服务管理入参实体") ServiceInfoCmd appInfoCmd) {
        // The service's ReturnVO and its ServiceConfig list are passed on untouched, so the
        // service sets the status.
        return serviceInfoService.queryServiceInfoDict(appInfoCmd);
    }

    @ApiOperation(value = "服务管理-编辑-编辑URL", notes = "无")
    @PostMapping("/updateServiceUrlInfo")
    @PermissionSource(code = "updateServiceUrlInfo", name = "服务管理-编辑-编辑URL", permType = PermissionType.MENU)
    public ReturnVO<ServiceInfo> updateServiceUrlInfo(@RequestBody @ApiParam(value = "服务管理入参实体") ServiceInfoCmd appInfoCmd) {
        // The ServiceInfo inside the returned ReturnVO comes from the service, as does the status
        // code.
        return serviceInfoService.updateServiceUrlInfo(appInfoCmd);
    }
}
