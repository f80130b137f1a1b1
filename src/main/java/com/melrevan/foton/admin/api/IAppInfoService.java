/*
 * Declares application management on top of MyBatis-Plus IService<AppInfo>. It covers paging and
 * URL lookup of AppInfo, and add, fetch, update, delete and status changes wrapped in ReturnVO. It
 * also covers the permission side, where RoleCmd and PermCmd requests are tied to ServiceResource,
 * PermInfoDO and PermInfo records.
 */
package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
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

import java.util.List;

/**
 * <p>
 * 应用信息表 服务类
 * </p>
 */
public interface IAppInfoService extends IService<AppInfo> {

    /**
     * Pages AppInfo entities directly, whereas getAppInfoById returns an AppInfoCmd wrapped in a
     * ReturnVO.
     */
    IPage<AppInfo> pageList(AppInfoCmd cmd);
    /**
     * 根据服务的url查询对应的app应用
     * @param cmd
     * @return
     */
    AppInfo getAppInfoByUrl(AppInfoCmd cmd);

    ReturnVO<Boolean> addAppInfo(AppInfoInsertCmd cmd);

    ReturnVO<AppInfoCmd> getAppInfoById(AppInfoCmd cmd);

    ReturnVO<Boolean> updateAppInfo(AppInfoCmd app);

    /**
     * The delete result carries a list of strings instead of a Boolean, so the outcome comes back
     * as text entries rather than a flag.
     */
    ReturnVO<List<String>> deleteById(AppInfoCmd appInfoCmd);

    ReturnVO<Boolean> updateAppStatus(AppInfoCmd app);

    /**
     * 修改角色菜单关联表
     * @param role
     * @return
     */
    boolean updatePermissionModification(RoleCmd role);

    /**
     * Looks up ServiceInfo entries from an AppInfoCmd and wraps the list in a ReturnVO.
     */
    ReturnVO<List<ServiceInfo>> queryConfigurationService(AppInfoCmd appInfoCmd);

    ReturnVO<Boolean> insertPermissions(PermCmd permCmd);

    List<ServiceResource> getMenuInformation(PermCmd permCmd);

    /**
     * Takes no argument and returns Dict entries, not permission or resource types.
     */
    List<Dict> getMenuInfo();

    /**
     * 获取菜单列表
     * @return
     */
    List<PermInfoDO> selectPermInfoList(RoleCmd role);

    /**
     *  根据角色id查询关联的菜单关联表
     * @param roleCmd
     * @return
     */
    List<ServiceResource> roleConfiguration(RoleCmd roleCmd);

    /**
     * 根据应用id获取对应应用的菜单数据
     * @param appId
     * @return
     */
    List<PermInfo> getAppInfoPermission(Long appId);
}
