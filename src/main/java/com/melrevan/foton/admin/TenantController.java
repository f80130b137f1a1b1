/*
 * Handles tenant administration over HTTP and passes the work to four collaborators. Tenant add,
 * detail, update, delete, enable/disable, paging, selection and package history go to
 * ITenantService. Package search goes to IFunPackageService, and tenant-administrator lookup goes
 * to AdminMemberService. Image upload goes to FileService, and addFile is the only handler that
 * changes the result, by prefixing the stored path with the configured file-server address. add,
 * addFile and update are marked @Transactional, so under Spring's default rules a runtime
 * exception inside them rolls back that transaction. Detail, update, delete and enable/disable
 * also carry @UserLog.
 */
package com.melrevan.foton.admin;

import com.solvivan.common.file.service.FileService;
import com.solvivan.common.file.vo.FileInfo;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.AdminMemberService;
import com.melrevan.foton.admin.api.IFunPackageService;
import com.melrevan.foton.admin.api.ITenantService;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.domain.system.dataobject.TenantInfoCo;
import com.melrevan.foton.admin.dto.AdminMemberCmd;
import com.melrevan.foton.admin.dto.TenantPackageCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.admin.dto.clientobject.TenantCo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Tenant administration endpoints under /tenant. Many of them share the permission code "tenant",
 * so granting that one code enables add, upload, detail, update, delete and list together.
 */
@RestController
@CrossOrigin
@RequestMapping("/tenant")
@Api(tags = "租户管理")
public class TenantController {

    @Autowired
    private ITenantService tenantService;
    /**
     * Base address prepended to uploaded file paths. No default is given, so the property must be
     * defined for this bean to be created.
     */
    @Value("${uploadservice.fileserver}")
    private String fileImage;
    @Resource
    private IFunPackageService funPackageService;
    @Resource
    private AdminMemberService adminMemberService;
    /**
     * Used only by addFile. The FileInfo it returns is changed in place before it is sent back.
     */
    @Resource
    private FileService fileService;

    @ApiOperation(value = "新增租户", notes = "无")
    @PostMapping("/add")
    @PermissionSource(code = "tenant", name = "新增租户", permType = PermissionType.BUTTON)
    @Transactional
    public ReturnVO<Boolean> add(@Validated @RequestBody @ApiParam(value = "区域入参实体") TenantCmd tenantCmd){
        // The ReturnVO comes straight from the service, so it sets the status. Only page,
        // tenantFunPackage, obtainTenant, selectTenant and selectFunPackage force SUCCESS.
        return tenantService.addTenant(tenantCmd);
    }

    @ApiOperation(value = "上传图片", notes = "无")
    @PostMapping("/addFile")
    @PermissionSource(code = "tenant", name = "上传图片", permType = PermissionType.BUTTON)
    @Transactional
    public ReturnVO<FileInfo> addFile(@RequestParam("multipartFile") MultipartFile multipartFile){
        // The steps are ordered. name must take the stored path before url is overwritten. With
        // fileserver value F and an uploaded url a/b.png, name becomes a/b.png and url becomes
        // Fa/b.png.
        FileInfo fileInfo = fileService.uploadFile(multipartFile);
        fileInfo.setName(fileInfo.getUrl());
        // Plain concatenation with no separator added, so the configured value must end with
        // whatever separator the stored path lacks.
        fileInfo.setUrl(fileImage + fileInfo.getUrl());
        // SUCCESS is always returned here, so an upload failure has to surface as an exception
        // from FileService. Under @Transactional, a runtime exception also rolls back the
        // surrounding transaction.
        return new ReturnVO<>(ReturnEnum.SUCCESS, fileInfo);
    }

    @UserLog("租户详情")
    @ApiOperation(value = "租户详情", notes = "无")
    @PostMapping("/getTenant")
    @PermissionSource(code = "tenant", name = "租户详情", permType = PermissionType.BUTTON)
    public ReturnVO<TenantInfoCo> getTenantById(@RequestBody @ApiParam(value = "区域入参实体") TenantCmd tenantCmd){
        // The status and the TenantInfoCo payload both come from the service.
        return tenantService.getTenantById(tenantCmd);
    }

    @UserLog("更新租户")
    @ApiOperation(value = "更新租户", notes = "无")
    @PostMapping("/update")
    @PermissionSource(code = "tenant", name = "更新租户", permType = PermissionType.BUTTON)
    @Transactional
    public ReturnVO<Boolean> update(@Validated @RequestBody @ApiParam(value = "租户入参实体") TenantCmd tenantCmd){
        // Validated like add, so the same TenantCmd constraints apply on update. Delete and
        // enable/disable skip validation.
        return tenantService.updateTenant(tenantCmd);
    }

    /**
     * Delete skips validation, so a body missing its identifying fields reaches the service
     * unchanged. The service alone decides the outcome.
     */
    @UserLog("删除租户")
    @ApiOperation(value = "删除租户", notes = "无")
    @PostMapping("/delete")
    @PermissionSource(code = "tenant", name = "删除租户", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> delete(@RequestBody @ApiParam(value = "租户入参实体") TenantCmd tenantCmd){
        return tenantService.deleteTenant(tenantCmd);
    }

    /**
     * This handler has its own permission code. Holding the shared "tenant" code does not grant
     * enable/disable, so this code must be assigned separately.
     */
    @UserLog("启用/停用租户")
    @ApiOperation(value = "启用/停用租户", notes = "无")
    @PostMapping("/enableOrDisableTenant")
    @PermissionSource(code = "enableOrDisableTenant", name = "启用/停用租户", permType = PermissionType.BUTTON)
    public ReturnVO<Boolean> enableOrDisableTenant(@RequestBody @ApiParam(value = "租户入参实体") TenantCmd tenantCmd){
        // The service's ReturnVO is returned as is, so it reports both success and failure.
        return tenantService.updateTenantEnableOrDisableState(tenantCmd);
    }

    /**
     * The list uses the shared "tenant" code as a MENU permission, while the other "tenant"
     * endpoints are BUTTON permissions.
     */
    @ApiOperation(value = "租户列表", notes = "无")
    @PostMapping("/page")
    @PermissionSource(code = "tenant", name = "租户列表查询", permType = PermissionType.MENU)
    public ReturnVO<IPage<TeanantDO>> page(@RequestBody @ApiParam(value = "租户入参实体") TenantCmd tenantCmd){
        // Every page result, including an empty one, is wrapped as SUCCESS.
        return new ReturnVO<>(ReturnEnum.SUCCESS, tenantService.pageList(tenantCmd));
    }
    /**
     * This endpoint reuses the permission name of the tenant list but has a different code,
     * tenantFunPackage. Its body is a TenantPackageCmd, not a TenantCmd.
     */
    @ApiOperation(value = "新增-功能包列表-支持模糊搜索", notes = "无")
    @PostMapping("/tenantFunPackage")
    @PermissionSource(code = "tenantFunPackage", name = "租户列表查询", permType = PermissionType.MENU)
    public ReturnVO<List<TenantCo>> tenantFunPackage(@RequestBody @ApiParam(value = "功能包列表入参实体") TenantPackageCmd tenantCmd){
        return new ReturnVO<>(ReturnEnum.SUCCESS, funPackageService.queryTenantFunPackage(tenantCmd));
    }

    /**
     * The raw ReturnVO leaves the payload type undeclared. The administrator list from
     * AdminMemberService goes out under SUCCESS without being checked.
     */
    @ApiOperation(value = "新增-获取指定租户管理员-支持模糊搜索", notes = "无")
    @PostMapping("/obtainTenant")
    @PermissionSource(code = "obtainTenant", name = "获取指定租户管理员-支持模糊搜索", permType = PermissionType.MENU)
    public ReturnVO obtainTenantAdministrators(@RequestBody @ApiParam(value = "功能包列表入参实体") AdminMemberCmd adminMemberCmd){
        return new ReturnVO<>(ReturnEnum.SUCCESS, adminMemberService.queryAdminMemberTenantList(adminMemberCmd));
    }

    @ApiOperation(value = "租户选择", notes = "无")
    @PostMapping("/selectTenant")
    @PermissionSource(code = "selectTenant", name = "租户选择", permType = PermissionType.MENU)
    public ReturnVO<LoginCO> selectTenant(@RequestBody @ApiParam(value = "租户入参实体") TenantCmd tenantCmd){
        // The LoginCO from the service is wrapped as SUCCESS. Any failure must come out of
        // selectTenant as an exception.
        return new ReturnVO<>(ReturnEnum.SUCCESS, tenantService.selectTenant(tenantCmd));
    }

    @ApiOperation(value = "租户详情-功能包分配记录", notes = "无")
    @PostMapping("/selectFunPackage")
    @PermissionSource(code = "selectFunPackage", name = "租户详情-功能包分配记录", permType = PermissionType.MENU)
    public ReturnVO selectFunPackage(@RequestBody @ApiParam(value = "功能包分配记录") TenantCmd tenantCmd){
        // This returns a raw ReturnVO with the package-assignment records as an untyped payload,
        // always under SUCCESS.
        return new ReturnVO<>(ReturnEnum.SUCCESS, tenantService.selectFunPackage(tenantCmd));
    }


}
