/*
 * Gives IAppInfoService callers one entry point to executors from the appinfo, permission,
 * serviceinfo, serviceresource, admin and role packages. It extends MyBatis-Plus ServiceImpl over
 * AppInfoDao and so inherits its generic CRUD, yet every interface method here ignores that. Each
 * one forwards its argument to its own executor and returns the result untouched. Nothing is
 * validated or converted in this class, and no transaction is opened.
 */
package com.melrevan.foton.admin.service.impl;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IAppInfoService;
import com.melrevan.foton.admin.commond.admin.AdminDictMenuInfoCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoAddAppInfoCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoDeleteByIdCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoGetAppInfoByIdCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoGetAppInfoByUrlCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoInsertPermissionsCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoPageListCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoUpdateAppInfoCmdExe;
import com.melrevan.foton.admin.commond.appinfo.AppInfoUpdateAppStatusCmdExe;
import com.melrevan.foton.admin.commond.permission.PermInfoAppCmdExe;
import com.melrevan.foton.admin.commond.permission.PermInfoListCmdExe;
import com.melrevan.foton.admin.commond.serviceinfo.ServiceInfoConfigurationListCmdExe;
import com.melrevan.foton.admin.commond.role.RoleUpdatePermissionModificationCmdExe;
import com.melrevan.foton.admin.commond.serviceresource.ServiceResourceConfigurationCmdExe;
import com.melrevan.foton.admin.commond.serviceresource.ServiceResourceListMenuCmdExe;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermInfoDO;
import com.melrevan.foton.admin.dto.AppInfoCmd;
import com.melrevan.foton.admin.dto.AppInfoInsertCmd;
import com.melrevan.foton.admin.dto.PermCmd;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppInfoDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 应用管理
 */
@Service
public class AppInfoServiceImpl extends ServiceImpl<AppInfoDao, AppInfo> implements IAppInfoService {

    @Resource
    private AppInfoPageListCmdExe appInfoPageListCmdExe;

    @Resource
    private AppInfoGetAppInfoByUrlCmdExe appInfoGetAppInfoByUrlCmdExe;

    @Resource
    private AppInfoAddAppInfoCmdExe appInfoAddAppInfoCmdExe;

    @Resource
    private AppInfoGetAppInfoByIdCmdExe appInfoGetAppInfoByIdCmdExe;

    @Resource
    private AppInfoUpdateAppInfoCmdExe appInfoUpdateAppInfoCmdExe;

    @Resource
    private AppInfoDeleteByIdCmdExe appInfoDeleteByIdCmdExe;

    @Resource
    private AppInfoUpdateAppStatusCmdExe appInfoUpdateAppStatusCmdExe;

    @Resource
    private ServiceInfoConfigurationListCmdExe serviceInfoConfigurationListCmdExe;

    @Resource
    private AppInfoInsertPermissionsCmdExe appInfoInsertPermissionsCmdExe;

    @Resource
    private ServiceResourceListMenuCmdExe serviceResourceListMenuCmdExe;

    @Resource
    private AdminDictMenuInfoCmdExe adminDictMenuInfoCmdExe;

    @Resource
    private PermInfoListCmdExe permInfoListCmdExe;

    @Resource
    private ServiceResourceConfigurationCmdExe serviceResourceConfigurationCmdExe;

    @Resource
    private PermInfoAppCmdExe permInfoAppCmdExe;

    /**
     * Role-package executor held by the application service to serve updatePermissionModification.
     */
    @Resource
    private RoleUpdatePermissionModificationCmdExe roleUpdatePermissionModificationCmdExe;

    /**
     * The page comes straight from the executor; this method neither builds nor adjusts it.
     */
    @Override
    public IPage<AppInfo> pageList(AppInfoCmd cmd) {
        return appInfoPageListCmdExe.execute(cmd);
    }

    @Override
    public AppInfo getAppInfoByUrl(AppInfoCmd cmd) {
        return appInfoGetAppInfoByUrlCmdExe.execute(cmd);
    }

    /**
     * Whatever status the executor sets in the ReturnVO reaches the caller unchanged; nothing here
     * reads it or throws.
     */
    @Override
    public ReturnVO<Boolean> addAppInfo(AppInfoInsertCmd cmd) {
        return appInfoAddAppInfoCmdExe.execute(cmd);
    }

    /**
     * The lookup takes and returns AppInfoCmd, so the result has the command's shape, not the
     * AppInfo entity's.
     */
    @Override
    public ReturnVO<AppInfoCmd> getAppInfoById(AppInfoCmd cmd) {
        return appInfoGetAppInfoByIdCmdExe.execute(cmd);
    }

    @Override
    public ReturnVO<Boolean> updateAppInfo(AppInfoCmd app) {
        return appInfoUpdateAppInfoCmdExe.execute(app);
    }

    @Override
    public ReturnVO<List<String>> deleteById(AppInfoCmd appInfoCmd) {
        return appInfoDeleteByIdCmdExe.execute(appInfoCmd);
    }

    @Override
    public ReturnVO<Boolean> updateAppStatus(AppInfoCmd app) {
        return appInfoUpdateAppStatusCmdExe.execute(app);
    }

    /**
     * Answers a primitive boolean with no ReturnVO, unlike the nearby writes.
     */
    @Override
    public boolean updatePermissionModification(RoleCmd role) {
        return roleUpdatePermissionModificationCmdExe.execute(role);
    }

    @Override
    public ReturnVO<List<ServiceInfo>> queryConfigurationService(AppInfoCmd appInfoCmd) {
        return serviceInfoConfigurationListCmdExe.execute(appInfoCmd);
    }

    /**
     * Shares the PermCmd input with getMenuInformation but goes to a different executor.
     */
    @Override
    public ReturnVO<Boolean> insertPermissions(PermCmd permCmd) {
        return appInfoInsertPermissionsCmdExe.execute(permCmd);
    }

    @Override
    public List<ServiceResource> getMenuInformation(PermCmd permCmd) {
        return serviceResourceListMenuCmdExe.execute(permCmd);
    }

    /**
     * The only method without an argument; the Dict list depends wholly on its executor.
     */
    @Override
    public List<Dict> getMenuInfo() {
        return adminDictMenuInfoCmdExe.execute();
    }

    /**
     * Yields PermInfoDO from the dataobject package, whereas getAppInfoPermission yields PermInfo;
     * the two are separate types.
     */
    @Override
    public List<PermInfoDO> selectPermInfoList(RoleCmd role) {
        return permInfoListCmdExe.execute(role);
    }

    /**
     * Takes a RoleCmd and returns ServiceResource items from a service-resource executor, although
     * it sits in the application service.
     */
    @Override
    public List<ServiceResource> roleConfiguration(RoleCmd roleCmd) {
        return serviceResourceConfigurationCmdExe.execute(roleCmd);
    }

    /**
     * Takes a bare Long instead of a command and passes it on as given, null included.
     */
    @Override
    public List<PermInfo> getAppInfoPermission(Long appId) {
        return permInfoAppCmdExe.execute(appId);
    }
}
