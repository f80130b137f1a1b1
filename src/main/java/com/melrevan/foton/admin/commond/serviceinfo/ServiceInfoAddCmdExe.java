/*
 * Registers or refreshes a remote service from the metadata that service publishes, storing it as
 * a service row plus trees of function resources, enum values, data models with their fields and
 * groups, and configuration items. execute fetches the metadata over HTTP, upserts the service row
 * through doServiceInfo, then runs the four sync steps in turn, all keyed by the resulting service
 * id. Every sync step follows one pattern: load the rows already stored under a parent, index them
 * by uid, update the matching rows or insert new ones, then delete stored rows whose uid the
 * payload no longer carries. Tree-shaped parts recurse, using each saved row's id as the parent of
 * its children. Tenant and audit names come from commonService.getCurrentUser() in each step, so
 * every step must run where the current user can be resolved.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceConfigGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoConfigRelGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelDataGroupGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelEnumGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceModelMetaDateGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceResourceGateway;
import com.melrevan.foton.admin.domain.system.ServiceConfig;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceModel;
import com.melrevan.foton.admin.domain.system.ServiceModelDataGroup;
import com.melrevan.foton.admin.domain.system.ServiceModelEnum;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.domain.vo.AppInfo;
import com.melrevan.foton.common.sdk.domain.vo.ApplicationInfo;
import com.melrevan.foton.common.sdk.domain.vo.Config;
import com.melrevan.foton.common.sdk.domain.vo.ConfigItems;
import com.melrevan.foton.common.sdk.domain.vo.Content;
import com.melrevan.foton.common.sdk.domain.vo.DataEnumItems;
import com.melrevan.foton.common.sdk.domain.vo.DataGroup;
import com.melrevan.foton.common.sdk.domain.vo.DataModelItems;
import com.melrevan.foton.common.sdk.domain.vo.DimField;
import com.melrevan.foton.common.sdk.domain.vo.FunctionItems;
import com.melrevan.foton.common.sdk.domain.vo.IndFieldList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 服务注册模块命令执行器
 */
@Service
public class ServiceInfoAddCmdExe {

    private static final Logger log =
            LoggerFactory.getLogger(ServiceInfoAddCmdExe.class);

    @Resource
    private ServiceInfoGateway serviceInfoGateway;

    @Resource
    private ServiceResourceGateway serviceResourceGateway;

    @Resource
    private ServiceModelEnumGateway serviceModelEnumGateway;

    @Resource
    private ServiceModelGateway serviceModelGateway;

    @Resource
    private ServiceModelDataGroupGateway serviceModelDataGroupGateway;

    @Resource
    private ServiceConfigGateway serviceConfigGateway;

    @Resource
    private ServiceModelMetaDateGateway serviceModelMetaDateGateway;

    @Resource
    private ServiceInfoConfigRelGateway serviceInfoConfigRelGateway;

    /**
     * Supplies the current user whose tenant id and username stamp every row written by the
     * methods below.
     */
    @Resource
    private CommonService commonService;

    /**
     * 服务注册模块API编排入口
     *
     * @param serviceInfoCmd#url  请求服务URL
     * @returns ReturnVO<ServiceInfo> 注册服务信息
     */
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<ServiceInfo> execute(ServiceInfoCmd serviceInfoCmd) {

        // Every exception raised inside, including the validation errors thrown below, is caught
        // at the end and rethrown with the ReturnEnum.FAILED code and the original message, so
        // callers never see the CommonEnum codes directly.
        try {

             /*
            1.判断参数
             */
            if (Objects.isNull(serviceInfoCmd) || StrUtil.isBlank(serviceInfoCmd.getUrl())) {
                // Rejects a missing command or a null, empty or whitespace-only url before any
                // network call is made.
                throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
            }
            /*
             2.获取请求url地址并且发起http请求
            */
            String url = serviceInfoCmd.getUrl();
            // The metadata endpoint path is appended to the url exactly as given, so the command
            // url must be the service's base address.
            String pathUrl = url + "/api/v1/app/basicinfo";

            // A null result covers every failure in the HTTP call or in parsing, so this check and
            // the one below share the PERMSSION_URL_SERVICE_CALL error.
            ApplicationInfo applicationInfo = this.doHttpUrlServiceCall(pathUrl);
            // A blank app name is treated the same as an unreachable service, so nothing is
            // written for a payload without a name.
            if (ObjUtil.isNull(applicationInfo)
                    || ObjUtil.isNull(applicationInfo.getAppInfo())
                    || StrUtil.isBlank(applicationInfo.getAppInfo().getName())) {
                throw new BaseBusinessException(CommonEnum.PERMSSION_URL_SERVICE_CALL.getCode(), CommonEnum.PERMSSION_URL_SERVICE_CALL.getMessage());
            }

            AppInfo appInfo = applicationInfo.getAppInfo();
            // Any of these four lists may be null; each sync step treats null the same as empty
            // and deletes what is stored for that part.
            List<FunctionItems> functionItems = applicationInfo.getFunctionItems();
            List<DataEnumItems> dataEnumItems = applicationInfo.getDataEnumItems();
            List<DataModelItems> dataModelItems = applicationInfo.getDataModelItems();
            List<ConfigItems> configItems = applicationInfo.getConfigItems();

            // 3.服务相应信息
            ServiceInfo serviceInfo = this.doServiceInfo(appInfo, url);

            // 模型信息 功能信息设置
            Long parentId = Constant.ZEROL;
            // The service id is known only after doServiceInfo has inserted or updated the row;
            // every sync step below is keyed by it, and the function and config steps start from
            // the root parent value Constant.ZEROL.
            Long serviceInfoId = serviceInfo.getId();
            // When no id came back the sync steps are skipped and the service row is still
            // returned.
            if (!ObjUtil.isNull(serviceInfoId)) {
                // Captures the request bound to the calling thread so each step below can rebind
                // it before running.
                RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
                // With Runnable::run as the executor, runAsync runs the task at once on the
                // calling thread, so the four steps run one after another, in this order, inside
                // the transaction opened for execute.
                CompletableFuture<Void> doFunctionItemsFuture = CompletableFuture.runAsync(() -> {

                    log.info("==功能模型===");
                    // Binds the captured request to the thread running this step so request-scoped
                    // lookups inside it still find the request.
                    RequestContextHolder.setRequestAttributes(requestAttributes);
                    this.doFunctionItems(functionItems, serviceInfoId, parentId);
                }, Runnable::run);
                // Any exception from an earlier step is captured in that step's future rather than
                // thrown, so this step still runs even when the one before it failed.
                CompletableFuture<Void> doDataEnumItemsFuture = CompletableFuture.runAsync(() -> {
                    log.info("=数据模型枚举====");
                    RequestContextHolder.setRequestAttributes(requestAttributes);
                    // 保存数据结构中枚举信息
                    this.doDataEnumItems(dataEnumItems, serviceInfoId);
                }, Runnable::run);
                CompletableFuture<Void> doDataModelItemsFuture = CompletableFuture.runAsync(() -> {
                    log.info("==数据模型===");
                    RequestContextHolder.setRequestAttributes(requestAttributes);
                    // 保存数据模型信息
                    this.doDataModelItems(dataModelItems, serviceInfoId);

                }, Runnable::run);
                CompletableFuture<Void> doConfigItemsFuture = CompletableFuture.runAsync(() -> {
                    log.info("==服务配置项===");
                    RequestContextHolder.setRequestAttributes(requestAttributes);
                    this.doConfigItems(configItems, serviceInfoId, parentId);
                }, Runnable::run);
                // allOf completes exceptionally if any step failed; the handler logs it and
                // throws, which join rethrows wrapped in a CompletionException that the outer
                // catch turns into a FAILED business exception, rolling back the writes.
                CompletableFuture.allOf(doFunctionItemsFuture, doDataEnumItemsFuture, doDataModelItemsFuture, doConfigItemsFuture)
                        .exceptionally(throwable -> {
                            log.error("保存服务相关信息失败:{}", throwable);
                            throw new BaseBusinessException(ReturnEnum.FAILED.getCode(), throwable.getMessage());
                        })
                        .join();
            }

            // The returned entity is the one built in doServiceInfo, with its id set when the row
            // was inserted.
            return new ReturnVO<>(serviceInfo);
        } catch (Exception e) {
            log.error("注册服务失败：{}", e);
            // Wrapping keeps only the message of the caught exception; for a failed sync step that
            // is the CompletionException's message, not the step's own.
            throw new BaseBusinessException(ReturnEnum.FAILED.getCode(), e.getMessage());
        }
    }

    /**
     * 请求用户提供的url并且获取服务的基础信息
     *
     * @param serviceUrl 服务基础信息地址
     * @returns basicinfo
     */
    ApplicationInfo doHttpUrlServiceCall(String serviceUrl) {
        try {
            // Issues a plain GET with no headers or body and expects a JSON object whose "data"
            // member holds the application metadata.
            String results = HttpUtil.get(serviceUrl);
            JSONObject jsonObject = JSON.parseObject(results);
            // A response without "data" leaves this null, so the toString call below throws and
            // the catch returns null.
            Object data = jsonObject.get("data");
            log.info("data info: " + data.toString());
            // The data member is written back to JSON text and bound again with hutool, so
            // ApplicationInfo field names must match the keys in the payload.
            return JSONUtil.toBean(data.toString(), ApplicationInfo.class);
        } catch (Exception e) {
            // Network, parse and binding failures are logged by message only and reported to the
            // caller as a null result.
            log.error(e.getMessage());
            return null;
        }

    }

    /**
     * 获取返回参数并且保存相应的服务信息
     */
    public ServiceInfo doServiceInfo(AppInfo appInfo, String url) {
        // 判断不可以为空
        if (ObjUtil.isNull(appInfo) && StrUtil.isBlank(url)) {
            // The guard throws only when appInfo is null and url is blank at the same time;
            // execute always passes a non-null appInfo and a non-blank url, so it never fires from
            // there.
            log.info("服务信息判空日志:appInfo:${}" + appInfo + ":url:${url}" + url);
            throw new BaseBusinessException(CommonEnum.PERMSSION_URL_SERVICE_CALL.getCode(), CommonEnum.PERMSSION_URL_SERVICE_CALL.getMessage());
        }
        // The current user gives the tenant id and the username for the audit fields; a null user
        // would fail on the next line.
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        Date date = new Date();
        String username = user.getUsername();
        // The app uid is the identity of a service: registering the same uid again updates the
        // existing row instead of adding one.
        String uid = appInfo.getUid();
        // 查询一下表中是否存在此服务
        QueryWrapper<ServiceInfo> qw = new QueryWrapper<>();
        qw.eq("uid", uid);
        // Expects at most one stored row per uid.
        ServiceInfo info = serviceInfoGateway.queryServiceInfoById(qw);

        // 设置服务注册信息 保存或者更新
        ServiceInfo serviceInfo = new ServiceInfo();
        if (ObjUtil.isNotNull(info)) {
            // Copying the stored row first keeps its id and every column not overwritten below, so
            // the update by id changes only the published fields and the audit fields.
            BeanUtils.copyProperties(info, serviceInfo);
        }

        serviceInfo.setUrl(url);
        serviceInfo.setName(appInfo.getName());
        serviceInfo.setLogo(appInfo.getLogo());
        serviceInfo.setVer(appInfo.getVersion());
        serviceInfo.setDeveloper(appInfo.getDeveloper());
        serviceInfo.setContact(String.valueOf(appInfo.getContact()));
        serviceInfo.setIntroduction(appInfo.getIntroduction());
        serviceInfo.setUpdateRecord(StrUtil.trim(appInfo.getUpdateRecord()));
        // Every registration, new or repeated, resets the service status to Constant.SERVICE_ZERO.
        serviceInfo.setSrvStatus(Constant.SERVICE_ZERO);
        serviceInfo.setChnName(appInfo.getChnName());

        // The release time is stamped on every registration, so it records the last sync rather
        // than the first.
        serviceInfo.setReleaseTime(date);
        serviceInfo.setUid(uid);
        // The tenant is taken from the current user each time, so a re-registration moves the row
        // to the registering user's tenant.
        serviceInfo.setTenantId(tenantId);

        // New rows get create and update audit fields together; existing rows keep their copied
        // create fields and only get new update fields.
        if (ObjUtil.isNull(info)) {
            serviceInfo.setCreateUser(username);
            serviceInfo.setCreateTime(date);
            serviceInfo.setUpdateUser(username);
            serviceInfo.setUpdateTime(date);
            // The id returned by the gateway is put back on the entity because execute reads it to
            // key all the sync steps.
            serviceInfo.setId(serviceInfoGateway.insertServiceInfo(serviceInfo));
        } else {
            serviceInfo.setUpdateUser(username);
            serviceInfo.setUpdateTime(date);
            serviceInfoGateway.updateServiceInfoById(serviceInfo);
        }
        return serviceInfo;

    }

    /**
     * 保存功能模块信息
     *
     * @param functionItems 功能项
     * @param svrId         服务id
     * @param parenId       父id
     */
    public void doFunctionItems(List<FunctionItems> functionItems, Long svrId, Long parenId) {

        // Syncs one level of function resources under parenId, then recurses into each item's
        // children through doChildren.
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        Date date = new Date();
        String username = user.getUsername();
        // Loads the stored resources of this service directly under the given parent; only this
        // level is matched by uid here.
        List<ServiceResource> serviceResources = serviceResourceGateway.selectserviceResourceList(Wrappers.<ServiceResource>lambdaQuery()
                .eq(ServiceResource::getSrvId, svrId)
                .eq(ServiceResource::getParentId, parenId)
        );

        // Indexes stored rows by uid; when two rows share a uid the merge keeps the one listed
        // later.
        Map<String, ServiceResource> serviceResourceMap = serviceResources
                .stream()
                .collect(Collectors.toMap(ServiceResource::getUid, Function.identity(), (o1, o2) -> o2));
        if (!CollectionUtils.isEmpty(functionItems)) {
            for (FunctionItems functionItem : functionItems) {
                // A fresh entity is filled for every item; when a stored row matches, its values,
                // including the id, are copied in first so the update targets that row.
                ServiceResource serviceResource = new ServiceResource();
                String uid = functionItem.getUid();
                ServiceResource resource = serviceResourceMap.get(uid);
                if (ObjUtil.isNotNull(resource)) {
                    BeanUtils.copyProperties(resource, serviceResource);
                }

                // 设置基础属性
                serviceResource.setSrvId(svrId);
                serviceResource.setParentId(parenId);
                serviceResource.setName(functionItem.getTitle());
                serviceResource.setAuthCode(functionItem.getPermissionCode());
                serviceResource.setPath(functionItem.getPath());
                serviceResource.setIcon(functionItem.getIcon());
                // toIntExact unboxes the item type, so a null type throws NullPointerException and
                // a value outside the int range throws ArithmeticException, failing the whole
                // registration.
                serviceResource.setMenuType(Math.toIntExact(functionItem.getType()));
                serviceResource.setUid(uid);
                serviceResource.setTenantId(tenantId);

                //如果是新增更新字段
                if (ObjUtil.isNull(resource)) {
                    serviceResource.setCreateUser(username);
                    serviceResource.setCreateTime(date);
                    serviceResource.setUpdateUser(username);
                    serviceResource.setUpdateTime(date);
                    serviceResourceGateway.insertServiceResource(serviceResource);
                } else {
                    serviceResource.setUpdateUser(username);
                    serviceResource.setUpdateTime(date);
                    serviceResourceGateway.updateServiceResource(serviceResource);
                }
                //父ID
                Long parentId = serviceResource.getId();

                //处理Children
                List<FunctionItems> children = functionItem.getChildren();

                if (!CollectionUtils.isEmpty(children)) {
                    // Children are synced one level down with this resource as their parent.
                    doChildren(children, svrId, parentId);
                } else {
                    // 如果当前功能在数据库中存在，但是children中不存在 则需要进行删除数据
                    List<ServiceResource> deleteResources = serviceResourceGateway.selectserviceResourceList(Wrappers.<ServiceResource>lambdaQuery()
                            .eq(ServiceResource::getSrvId, svrId)
                            .eq(ServiceResource::getParentId, parentId));
                    // A leaf item clears every stored row directly under it, so sub-resources
                    // removed from the payload do not survive a re-registration.
                    if (!CollectionUtils.isEmpty(deleteResources)) {
                        List<Long> deleteIds = deleteResources.stream().map(ServiceResource::getId).collect(Collectors.toList());
                        serviceResourceGateway.removeBatchByIds(deleteIds);
                    }
                }

            }
            // Runs after the loop so that rows just inserted at this level are never considered;
            // only stored rows whose uid is missing from the payload are removed.
            this.deleteServiceResource(functionItems, serviceResourceMap, serviceResourceGateway);
        } else {
            // 如果已经删除了所有的数据 需要删除之前存在的
            if (!CollectionUtils.isEmpty(serviceResources)) {
                // An empty or null item list means every stored resource directly under the parent
                // is deleted.
                List<Long> deleteIds = serviceResources.stream().map(ServiceResource::getId).collect(Collectors.toList());
                serviceResourceGateway.removeBatchByIds(deleteIds);
            }

        }

    }

    /**
     * 递归处理当前服务的Children信息
     */
    private void doChildren(List<FunctionItems> functionItems, Long svrId, Long parenId) {

        // Same upsert pattern as doFunctionItems, one level deeper and recursive; it differs in
        // that a leaf item may carry button content, which is synced as its own child rows.
        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        Date date = new Date();

        String username = user.getUsername();

        // Loads the stored rows under this parent so the items at this level can be matched by
        // uid.
        List<ServiceResource> serviceResources = serviceResourceGateway.selectserviceResourceList(Wrappers.<ServiceResource>lambdaQuery()
                .eq(ServiceResource::getSrvId, svrId)
                .eq(ServiceResource::getParentId, parenId)
        );
        Map<String, ServiceResource> serviceResourceMap = serviceResources
                .stream()
                .collect(Collectors.toMap(ServiceResource::getUid, Function.identity(), (o1, o2) -> o2));
        for (FunctionItems functionItem : functionItems) {

            ServiceResource serviceResource = new ServiceResource();
            String uid = functionItem.getUid();
            ServiceResource resource = serviceResourceMap.get(uid);

            if (ObjUtil.isNotNull(resource)) {
                BeanUtils.copyProperties(resource, serviceResource);
            }
            // 设置基础信息
            serviceResource.setSrvId(svrId);
            serviceResource.setParentId(parenId);
            serviceResource.setName(functionItem.getTitle());
            serviceResource.setAuthCode(functionItem.getPermissionCode());
            serviceResource.setPath(functionItem.getPath());
            serviceResource.setIcon(functionItem.getIcon());
            // Same conversion as in doFunctionItems: a null or out-of-range type aborts the
            // registration.
            serviceResource.setMenuType(Math.toIntExact(functionItem.getType()));
            serviceResource.setUid(uid);
            serviceResource.setTenantId(tenantId);
            //如果是新增更新字段
            if (ObjUtil.isNull(resource)) {
                serviceResource.setCreateUser(username);
                serviceResource.setCreateTime(date);
                serviceResource.setUpdateUser(username);
                serviceResource.setUpdateTime(date);
                serviceResourceGateway.insertServiceResource(serviceResource);
            } else {
                serviceResource.setUpdateUser(username);
                serviceResource.setUpdateTime(date);
                serviceResourceGateway.updateServiceResource(serviceResource);
            }
            //处理Children
            List<FunctionItems> children = functionItem.getChildren();
            // Content is a list of lists; each inner list is handed to doContent separately, all
            // under the same parent row.
            List<List<Content>> content = functionItem.getContent();
            //父ID
            Long childrenParentId = serviceResource.getId();
            if (!CollectionUtils.isEmpty(children)) {
                doChildren(children, svrId, childrenParentId);
            } else {
                // 如果是按钮的话 内容应该将内容加入到 children
                if (!CollectionUtils.isEmpty(content)) {
                    for (List<Content> contents : content) {
                        doContent(contents, childrenParentId, svrId);
                    }
                } else {
                    // 如果当前功能在数据库中存在，但是children中不存在 则需要进行删除数据
                    List<ServiceResource> resourceList = serviceResourceGateway.list(Wrappers.<ServiceResource>lambdaQuery()
                            .eq(ServiceResource::getSrvId, svrId)
                            .eq(ServiceResource::getParentId, childrenParentId)
                    );
                    // An item with neither children nor content loses every stored row directly
                    // under it.
                    if (!CollectionUtils.isEmpty(resourceList)) {
                        List<Long> deleteIds = resourceList.stream().map(ServiceResource::getId).collect(Collectors.toList());
                        serviceResourceGateway.removeBatchByIds(deleteIds);
                    }
                }
            }

        }

        // 三:如果从赋予的缓存中不存在，则表明需要删除之前存在的数据
        deleteServiceResource(functionItems, serviceResourceMap, serviceResourceGateway);
    }


    // 删除当前数据库中存在 但是在API 中不存在的数据
    public boolean deleteServiceResource(List<FunctionItems> functionItems, Map<String, ServiceResource> serviceResourceMap, ServiceResourceGateway serviceResourceGateway) {
        // Builds the set of uids still present, with duplicates dropped. For stored uids a, b, c
        // and incoming items a and c, only b's row id is collected below.
        List<String> uids = functionItems.stream().map(FunctionItems::getUid).distinct().collect(Collectors.toList());
        // Works from the map built before the upserts, so the entries are the rows that existed
        // before this sync; rows inserted during it are not in the map.
        List<Long> deleteResources = serviceResourceMap.entrySet().stream().filter((entry) -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceResource::getId).collect(Collectors.toList());

        if (!CollectionUtils.isEmpty(deleteResources)) {
            // Returns the gateway's result of the batch removal, or false when no stored row had
            // to be removed.
            return serviceResourceGateway.removeBatchByIds(deleteResources);
        }
        return false;

    }


    /**
     * Syncs the button content under a function resource, recursing through each entry's nested
     * content with the saved row's id as the new parent.
     */
    public void doContent(List<Content> content, Long parentId, Long srvId) {

        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        Date date = new Date();

        String username = user.getUsername();
        // Stored rows under this parent are matched by uid, as in the function resource methods.
        List<ServiceResource> serviceResources = serviceResourceGateway.selectserviceResourceList(Wrappers.<ServiceResource>lambdaQuery()
                .eq(ServiceResource::getSrvId, srvId)
                .eq(ServiceResource::getParentId, parentId)
        );
        Map<String, ServiceResource> serviceResourceMap = serviceResources
                .stream()
                .collect(Collectors.toMap(ServiceResource::getUid, Function.identity(), (o1, o2) -> o2));
        for (Content con : content) {
            ServiceResource serviceResource = new ServiceResource();
            String uid = con.getUid();
            ServiceResource resource = serviceResourceMap.get(uid);
            if (ObjUtil.isNotNull(resource)) {
                BeanUtils.copyProperties(resource, serviceResource);
            }

            serviceResource.setSrvId(srvId);
            serviceResource.setParentId(parentId);
            serviceResource.setName(con.getTitle());
            serviceResource.setAuthCode(con.getPermissionCode());
            // The type is converted before it is compared below, so a null type already fails here
            // with NullPointerException.
            serviceResource.setMenuType(Math.toIntExact(con.getType()));
            //按钮下的其他插件 跳转路由的新page url组件地址放在了component上
            Long type = con.getType();
            // For entries whose type equals Constant.APP_INFO_APP_STATUS the published path goes
            // into component and the route path is fixed to "view"; other types keep their path as
            // given.
            if (Objects.equals(type, Constant.APP_INFO_APP_STATUS)) {
                serviceResource.setComponent(con.getPath());
                serviceResource.setPath("view");
            } else {
                serviceResource.setPath(con.getPath());
            }
            serviceResource.setUid(uid);
            serviceResource.setTenantId(tenantId);
            // New rows receive create user and time only; update user and time are set on existing
            // rows.
            if (ObjUtil.isNull(resource)) {
                serviceResource.setCreateUser(username);
                serviceResource.setCreateTime(date);
                serviceResourceGateway.insertServiceResource(serviceResource);
            } else {
                serviceResource.setUpdateUser(username);
                serviceResource.setUpdateTime(date);
                serviceResourceGateway.updateServiceResource(serviceResource);
            }

            //处理内容的内容Children
            List<Content> contentList = con.getContentChildren();
            if (!CollectionUtils.isEmpty(contentList)) {
                // Nested content is stored under the row just saved, which must carry its id after
                // the insert or update.
                doContent(contentList, serviceResource.getId(), srvId);
            } else {
                // 在执行内容删除的时候不存在再需要进行删除
                List<ServiceResource> deleteResources = serviceResourceGateway.selectserviceResourceList(Wrappers.<ServiceResource>lambdaQuery()
                        .eq(ServiceResource::getSrvId, srvId)
                        .eq(ServiceResource::getParentId, serviceResource.getId()));
                // Without nested content, every stored row directly under this entry is collected
                // and removed.
                List<Long> deleteUids = deleteResources.stream().map(ServiceResource::getId).collect(Collectors.toList());
                serviceResourceGateway.removeBatchByIds(deleteUids);
            }

        }

        // 三:如果从赋予的缓存中不存在，则表明需要删除之前存在的数据
        List<String> uids = content.stream().map(Content::getUid).distinct().collect(Collectors.toList());
        List<Long> deleteResources = serviceResourceMap.entrySet().stream().filter((entry) -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceResource::getId).collect(Collectors.toList());

        if (!CollectionUtils.isEmpty(deleteResources)) {
            serviceResourceGateway.removeBatchByIds(deleteResources);
        }

    }

    /**
     * 枚举信息注册信息
     *
     * @param dataEnumItems
     * @param srvId
     */
    public void doDataEnumItems(List<DataEnumItems> dataEnumItems, Long srvId) {
        // Replaces enum values rather than merging them: each enum uid maps to several rows, one
        // per key/value pair, and those rows are deleted and written again.
        Date date = new Date();
        User user = commonService.getCurrentUser();
        String username = user.getUsername();
        Long tenantId = user.getTenantId();

        QueryWrapper<ServiceModelEnum> qw = new QueryWrapper<>();
        qw.eq("srv_id", srvId);
        // Loads every stored enum row of the service at once, across all enum uids.
        List<ServiceModelEnum> list = serviceModelEnumGateway.quertyServiceModelEnumByUid(qw);

        // Groups rows by enum uid so all key/value rows of one enum can be removed together; a
        // stored row with a null uid makes groupingBy throw NullPointerException.
        Map<String, List<ServiceModelEnum>> modelEnumMap = list.stream().filter(Objects::nonNull).collect(Collectors.groupingBy(ServiceModelEnum::getUid));

        if (!CollectionUtils.isEmpty(dataEnumItems)) {
            List<ServiceModelEnum> modelEnums = new LinkedList<>();
            for (DataEnumItems dataEnumItem : dataEnumItems) {
                // Null entries in the payload are skipped without touching stored rows.
                if (dataEnumItem != null) {
                    String uid = dataEnumItem.getUid();

                    // 删除当前枚举下面的数据
                    List<ServiceModelEnum> serviceModelEnums = modelEnumMap.get(uid);
                    // All stored rows of this enum are removed before its values are rebuilt, so
                    // an enum with a changed value set ends up with exactly the values sent.
                    if (!CollectionUtils.isEmpty(serviceModelEnums)) {
                        List<Long> deleteIds = serviceModelEnums.stream().map(ServiceModelEnum::getId).collect(Collectors.toList());
                        serviceModelEnumGateway.removeBatchByIds(deleteIds);
                    }

                    // A null enumMap is treated as empty: the enum's old rows are removed and none
                    // are added.
                    Optional.ofNullable(dataEnumItem.getEnumMap()).map(Collection::stream).orElseGet(Stream::empty).forEach(map -> {

                        ServiceModelEnum serviceModelEnum = new ServiceModelEnum();

                        serviceModelEnum.setSrvId(srvId);
                        serviceModelEnum.setFieldName(dataEnumItem.getName());
                        serviceModelEnum.setFieldNote(dataEnumItem.getChnName());
                        serviceModelEnum.setTenantId(tenantId);

                        // Each entry of enumMap is read by its "key" and "value" members, which
                        // become the enum key and value of one row.
                        String key = (String) map.get("key");
                        String value = (String) map.get("value");

                        serviceModelEnum.setEnumKey(key);
                        serviceModelEnum.setEnumValue(value);
                        // Every value row carries the enum's uid, which is what the grouping above
                        // uses on the next sync.
                        serviceModelEnum.setUid(uid);
                        //创建更新时间
                        serviceModelEnum.setCreateUser(username);
                        serviceModelEnum.setCreateTime(date);
                        serviceModelEnum.setUpdateUser(username);
                        serviceModelEnum.setUpdateTime(date);
                        // Rows are collected and written in one batch after the loop instead of
                        // one by one.
                        modelEnums.add(serviceModelEnum);

                    });

                }
            }
            // 如果存在的情况下
            serviceModelEnumGateway.saveOrUpdateBatch(modelEnums);
        }else {
            // 全部的数据都被删除这种情况下 根据 平台 id将数据全部删除
            if (!CollectionUtils.isEmpty(list)) {
                // An empty or null enum list deletes every stored enum row of the service.
                List<Long> deleteIds = list.stream().map(ServiceModelEnum::getId).collect(Collectors.toList());
                serviceModelEnumGateway.removeBatchByIds(deleteIds);
            }
        }
    }

    /**
     * 数据模型信息注册
     */

    public void doDataModelItems(List<DataModelItems> dataModelItems, Long srvId) {

        log.info("服务信息判空日志:appInfo:${}" + dataModelItems + ":url:${url}" + srvId);
        // Upserts the data models of the service by uid, then for each model syncs its dimension
        // fields, indicator fields and data groups.
        User user = commonService.getCurrentUser();
        String username = user.getUsername();
        Long tenantId = user.getTenantId();
        Date date = new Date();
        // 查询服务下的数据模型
        List<ServiceModel> dataModels = serviceModelGateway.list(Wrappers.<ServiceModel>lambdaQuery().eq(ServiceModel::getSrvId, srvId));
        // 判断当前traffic_serve/serve模型行是否存在 缓存进行查询
        Map<String, ServiceModel> serviceModelMap = dataModels
                .stream()
                .collect(Collectors.toMap(ServiceModel::getUid, Function.identity(), (o1, o2) -> o2));// 如果有重复则使用后面的数据

        if (!CollectionUtils.isEmpty(dataModelItems)) {
            for (DataModelItems dataModelItem : dataModelItems) {
                // 如果说存在数据模型实体行则更新信息
                ServiceModel serviceModel = new ServiceModel();
                String uid = dataModelItem.getUid();
                ServiceModel model = serviceModelMap.get(uid);
                if (ObjUtil.isNotNull(model)) {
                    // Copying the stored model keeps its id, so the update below changes that row.
                    BeanUtils.copyProperties(model, serviceModel);
                }
                serviceModel.setSrvId(srvId);
                serviceModel.setModelName(dataModelItem.getName());
                serviceModel.setModelNote(dataModelItem.getChnName());
                // 获取dataScope权限信息 如果没有默认赋予 shareable
                serviceModel.setDataScope(StringUtils.isNotEmpty(dataModelItem.getDataScope()) ? dataModelItem.getDataScope() : "shareable");
                serviceModel.setUid(uid);
                serviceModel.setTenantId(tenantId);
                if (ObjUtil.isNull(model)) {
                    //创建更新时间
                    serviceModel.setCreateUser(username);
                    serviceModel.setCreateTime(date);
                    serviceModel.setUpdateUser(username);
                    serviceModel.setUpdateTime(date);
                    serviceModelGateway.insertServiceModel(serviceModel);
                } else {
                    serviceModel.setUpdateUser(username);
                    serviceModel.setUpdateTime(date);
                    serviceModelGateway.updateServiceModel(serviceModel);
                }

                // The model id is needed by the three field and group syncs below, so the insert
                // must leave it on the entity.
                Long modelId = serviceModel.getId();

                List<DimField> dimFieldList = dataModelItem.getDimFieldList();
                // 存储维度数据字段信息
                this.doDimFieldAndIndField(dimFieldList, modelId);
                //数据实体指标字段信息
                List<IndFieldList> indFieldList = dataModelItem.getIndFieldList();
                // Indicator fields are synced separately from dimension fields; each call only
                // touches rows of its own row type.
                this.doIndField(indFieldList, modelId);

                // 模型数据分组信息存储
                List<DataGroup> dataGroup = dataModelItem.getDataGroup();
                // 数据组及数据组模型里面的数据信息注册
                doDataGroup(dataGroup, modelId, Constant.ZEROL);
            }

            // 如果修改内容的时候 删除某一个模型的情况
            List<String> uids = dataModelItems.stream().map(DataModelItems::getUid).distinct().collect(Collectors.toList());
            // After all models are saved, stored models whose uid is missing from the payload are
            // removed; rows hanging off those models are not touched here.
            List<Long> deleteModelList = serviceModelMap.entrySet().stream().filter((entry) -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceModel::getId).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(deleteModelList)) {
                serviceModelGateway.removeBatchByIds(deleteModelList);
            }

        } else {
            // 当前没有数据模型时 删除服务下已有的模型数据
            if (!CollectionUtils.isEmpty(dataModels)) {
                // An empty or null model list deletes every stored model of the service.
                List<Long> deleteIds = dataModels.stream().map(ServiceModel::getId).collect(Collectors.toList());
                serviceModelGateway.removeBatchByIds(deleteIds);
            }
        }

    }

    /**
     * 维度数据字段信息与存储
     *
     * @param dimFieldList
     * @param modelId
     */
    public void doDimFieldAndIndField(List<DimField> dimFieldList, Long modelId) {

        // Syncs the rows with row type "dim" of one model, batching upserts and then removing
        // fields no longer sent.
        User user = commonService.getCurrentUser();
        String username = user.getUsername();
        Long tenantId = user.getTenantId();
        Date date = new Date();

        QueryWrapper<ServiceModelMetaDate> qw = new QueryWrapper<>();
        qw.eq("srv_model_id", modelId);
        // The row type filter keeps indicator rows of the same model out of this sync.
        qw.eq("row_type", "dim");

        List<ServiceModelMetaDate> modelMetaDateList = serviceModelMetaDateGateway.list(qw);

        // Indexes stored dimension fields by uid; with duplicate uids the later row wins.
        Map<String, ServiceModelMetaDate> modelMetaDateMap = modelMetaDateList
                .stream()
                .collect(Collectors.toMap(ServiceModelMetaDate::getUid, Function.identity(), (o1, o2) -> o2));

        if (!CollectionUtils.isEmpty(dimFieldList)) {
            List<ServiceModelMetaDate> newModelMetaList = new LinkedList<>();
            for (DimField dimField : dimFieldList) {

                ServiceModelMetaDate modelMetaDate = new ServiceModelMetaDate();
                String uid = dimField.getUid();
                // 按uid匹配已有字段
                ServiceModelMetaDate serviceModelMetaDate = modelMetaDateMap.get(uid);
                if (ObjUtil.isNotNull(serviceModelMetaDate)) {
                    // Copying the stored field keeps its id so the batch save updates that row
                    // instead of adding another.
                    BeanUtils.copyProperties(serviceModelMetaDate, modelMetaDate);
                }

                // The field type is stored as its string form; a null type becomes an empty
                // string.
                String type = Objects.nonNull(dimField.getType()) ? String.valueOf(dimField.getType()) : "";
                Long required = dimField.getRequired();
                modelMetaDate.setRequired(dimField.getRequired());
                modelMetaDate.setRowType("dim");
                modelMetaDate.setSrvModelId(modelId);
                modelMetaDate.setFieldName(dimField.getName());
                modelMetaDate.setFieldNote(dimField.getChnName());
                modelMetaDate.setDataType(type);
                modelMetaDate.setRequired(required);
                modelMetaDate.setUid(uid);
                modelMetaDate.setTenantId(tenantId);
                if (ObjUtil.isNull(serviceModelMetaDate)) {
                    modelMetaDate.setCreateUser(username);
                    modelMetaDate.setCreateTime(date);
                    modelMetaDate.setUpdateUser(username);
                    modelMetaDate.setUpdateTime(date);
                } else {
                    modelMetaDate.setUpdateUser(username);
                    modelMetaDate.setUpdateTime(date);
                }
                newModelMetaList.add(modelMetaDate);
            }
            // Upserts all fields of the model at once after the loop.
            serviceModelMetaDateGateway.saveOrUpdateBatch(newModelMetaList);
            List<String> uids = dimFieldList.stream().map(DimField::getUid).distinct().collect(Collectors.toList());
            // Stored dimension fields whose uid is absent from the payload are removed after the
            // batch save.
            List<Long> deleteModelList = modelMetaDateMap.entrySet().stream().filter((entry) -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceModelMetaDate::getId).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(deleteModelList)) {
                serviceModelMetaDateGateway.removeBatchByIds(deleteModelList);
            }

        } else {
            // 当前没有维度数据 删除模型下对应的维度字段
            if (!CollectionUtils.isEmpty(modelMetaDateList)) {
                // An empty or null dimension list deletes every stored dimension field of the
                // model.
                List<Long> deleteIds = modelMetaDateList.stream().map(ServiceModelMetaDate::getId).collect(Collectors.toList());
                serviceModelMetaDateGateway.removeBatchByIds(deleteIds);
            }

        }

    }

    /**
     * Mirrors doDimFieldAndIndField for rows with row type "ind", so both kinds of field live in
     * the same store and are told apart by row type.
     */
    public void doIndField(List<IndFieldList> indFieldList, Long modelId) {

        List<ServiceModelMetaDate> likend = new LinkedList<>();

        User user = commonService.getCurrentUser();
        String username = user.getUsername();
        Long tenantId = user.getTenantId();
        Date date = new Date();

        String rowType = "ind";
        QueryWrapper<ServiceModelMetaDate> qwModel = new QueryWrapper<>();
        qwModel.eq("srv_model_id", modelId);
        // Filters on the same literal as rowType above so that only indicator rows of this model
        // are matched and removed.
        qwModel.eq("row_type", "ind");

        List<ServiceModelMetaDate> dbDataBase = serviceModelMetaDateGateway.queryServiceModelMetaDate(qwModel);

        // Stored indicator fields indexed by uid; duplicates keep the later row.
        Map<String, ServiceModelMetaDate> modelMetaDateMap = dbDataBase
                .stream()
                .collect(Collectors.toMap(ServiceModelMetaDate::getUid, Function.identity(), (o1, o2) -> o2));

        if (!CollectionUtils.isEmpty(indFieldList)) {
            for (IndFieldList fieldList : indFieldList) {

                String name = fieldList.getName(); //指标名称
                String chnName = fieldList.getChnName(); // 字段名称
                // As for dimension fields, a null type is stored as an empty string.
                String type = Objects.nonNull(fieldList.getType()) ? String.valueOf(fieldList.getType()) : "";
                Long required = fieldList.getRequired();
                ServiceModelMetaDate modelMetaDate = new ServiceModelMetaDate();
                String uid = fieldList.getUid();
                ServiceModelMetaDate model = modelMetaDateMap.get(uid);
                if (ObjUtil.isNotNull(model)) {
                    // The copied id lets the batch save update a matching row.
                    BeanUtils.copyProperties(model, modelMetaDate);
                }

                modelMetaDate.setUid(uid);
                modelMetaDate.setRowType(rowType);
                modelMetaDate.setSrvModelId(modelId);
                modelMetaDate.setFieldName(name);
                modelMetaDate.setFieldNote(chnName);
                modelMetaDate.setDataType(type);
                modelMetaDate.setRequired(required);
                modelMetaDate.setTenantId(tenantId);
                if (ObjUtil.isNull(model)) {

                    modelMetaDate.setCreateUser(username);
                    modelMetaDate.setCreateTime(date);
                    modelMetaDate.setUpdateUser(username);
                    modelMetaDate.setUpdateTime(date);
                } else {
                    modelMetaDate.setUpdateUser(username);
                    modelMetaDate.setUpdateTime(date);
                }
                likend.add(modelMetaDate);
            }
            // All indicator fields are written in one batch after the loop.
            serviceModelMetaDateGateway.saveOrUpdateBatch(likend);
            List<String> uids = indFieldList.stream().map(IndFieldList::getUid).distinct().collect(Collectors.toList());
            // Indicator rows no longer present in the payload are removed after the save.
            List<Long> deleteModelList = modelMetaDateMap.entrySet().stream().filter((entry) -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceModelMetaDate::getId).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(deleteModelList)) {
                serviceModelMetaDateGateway.removeBatchByIds(deleteModelList);
            }
        } else {
            // 当前指标实体列存在的时候
            if (!CollectionUtils.isEmpty(dbDataBase)) {
                // An empty or null indicator list deletes every stored indicator row of the model.
                List<Long> deleteIds = dbDataBase.stream().map(ServiceModelMetaDate::getId).collect(Collectors.toList());
                serviceModelMetaDateGateway.removeBatchByIds(deleteIds);
            }
        }
    }

    /**
     * 模型数据分组信息注册
     *
     * @param dataGroup    分组信息
     * @param modelId      模型id
     * @param modelGroupId 父分组id
     */
    public void doDataGroup(List<DataGroup> dataGroup, Long modelId, Long modelGroupId) {

        // Syncs one level of data groups under modelGroupId and recurses into child groups with
        // each saved group's id as their parent; the top level uses Constant.ZEROL as parent.
        Date date = new Date();
        User user = commonService.getCurrentUser();
        String username = user.getUsername();
        Long tenantId = user.getTenantId();


        QueryWrapper<ServiceModelDataGroup> qwModel = new QueryWrapper<>();
        qwModel.eq("srv_model_id", modelId);
        qwModel.eq("parent_id", modelGroupId);
        // Loads the groups of this model stored directly under the given parent.
        List<ServiceModelDataGroup> dbDataBase = serviceModelDataGroupGateway.queryServiceModelDataGroupList(qwModel);

        Map<String, ServiceModelDataGroup> modelDataGroupMap = dbDataBase
                .stream().collect(Collectors.toMap(ServiceModelDataGroup::getUid, Function.identity(), (o1, o2) -> o2));
        // The upsert branch needs a non-empty list and both ids present; otherwise the else branch
        // removes every stored group at this level.
        if (ObjUtil.isNotEmpty(dataGroup) && !Objects.isNull(modelId) && !Objects.isNull(modelGroupId)) {
            for (DataGroup group : dataGroup) {
                ServiceModelDataGroup serviceModelDataGroup = new ServiceModelDataGroup();
                String uid = group.getUid();
                ServiceModelDataGroup modelDataGroup = modelDataGroupMap.get(uid);
                if (ObjUtil.isNotNull(modelDataGroup)) {
                    // The copied stored group supplies the id that the update below targets.
                    BeanUtils.copyProperties(modelDataGroup, serviceModelDataGroup);
                }

                serviceModelDataGroup.setSrvModelId(modelId);
                serviceModelDataGroup.setParentId(modelGroupId);
                serviceModelDataGroup.setUid(uid);
                serviceModelDataGroup.setCode(group.getCode());
                serviceModelDataGroup.setName(group.getName());
                serviceModelDataGroup.setTenantId(tenantId);
                if (ObjUtil.isNull(modelDataGroup)) {
                    //创建更新时间
                    serviceModelDataGroup.setCreateUser(username);
                    serviceModelDataGroup.setCreateTime(date);
                    serviceModelDataGroup.setUpdateUser(username);
                    serviceModelDataGroup.setUpdateTime(date);
                    serviceModelDataGroupGateway.insetServiceModelDataGroup(serviceModelDataGroup);
                } else {
                    //更新时间
                    serviceModelDataGroup.setUpdateUser(username);
                    serviceModelDataGroup.setUpdateTime(date);
                    serviceModelDataGroupGateway.updateServiceModelDataGroup(serviceModelDataGroup);
                }

                List<DataGroup> childrenGroup = group.getChildrenGroup();
                // Recursion stops at a group with no children: that call takes the else branch and
                // deletes any groups still stored under it.
                this.doDataGroup(childrenGroup, modelId, serviceModelDataGroup.getId());

            }


            // 如果修改内容的时候 删除某一个分组的情况
            List<String> uids = dataGroup.stream().map(DataGroup::getUid).distinct().collect(Collectors.toList());
            // Groups at this level whose uid was not sent are removed; their own stored children
            // are not visited.
            List<Long> deleteGroupList = modelDataGroupMap.entrySet().stream().filter((entry) -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceModelDataGroup::getId).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(deleteGroupList)) {
                serviceModelDataGroupGateway.removeBatchByIds(deleteGroupList);
            }
        } else {
            // 如果是当前没有分组的情况下 则需要删除当前模型以及分组对应的分组数据
            if (!CollectionUtils.isEmpty(dbDataBase)) {
                // Reached for an empty or null group list, or when an id is missing.
                List<Long> deleteIds = dbDataBase.stream().map(ServiceModelDataGroup::getId).collect(Collectors.toList());
                serviceModelDataGroupGateway.removeBatchByIds(deleteIds);
            }
        }
    }


    /**
     * 服务配置项信息注册
     *
     * @param configItems
     * @param srvId
     */
    public void doConfigItems(List<ConfigItems> configItems, Long srvId, Long id) {

        // Syncs configuration items and, under each item, its individual config entries, using
        // parent ids to keep the two levels apart.
        User user = commonService.getCurrentUser();
        String username = user.getUsername();
        Long tenantId = user.getTenantId();
        Date date = new Date();

        // 查询所有的服务配置项
        QueryWrapper<ServiceConfig> qw = new QueryWrapper<>();
        qw.eq("srv_id", srvId);
        qw.eq("parent_id", id);
        // Loads the stored top-level items of the service under the parent id passed in.
        List<ServiceConfig> serviceConfigList = serviceConfigGateway.list(qw);
        Map<String, ServiceConfig> serviceConfigMap = serviceConfigList
                .stream().collect(Collectors.toMap(ServiceConfig::getUid, Function.identity(), (o1, o2) -> o2));

        if (!CollectionUtils.isEmpty(configItems)) {
            for (ConfigItems configItem : configItems) {
                ServiceConfig serviceConfig = new ServiceConfig();
                String uid = configItem.getUid();
                ServiceConfig config = serviceConfigMap.get(uid);
                if (ObjUtil.isNotNull(config)) {
                    BeanUtils.copyProperties(config, serviceConfig);
                }

                //新增或更新服务配置项
                serviceConfig.setParentId(Constant.PARENTID);
                serviceConfig.setSrvId(srvId);
                serviceConfig.setUid(uid);
                serviceConfig.setLabel(configItem.getName());
                serviceConfig.setValue(configItem.getCode());
                // Every top-level item gets the sort number Constant.SERVICE_ZERO; only the
                // entries under it carry their own order.
                serviceConfig.setSortNo(Constant.SERVICE_ZERO);
                serviceConfig.setDescription(configItem.getDescription());
                serviceConfig.setTenantId(tenantId);
                if (ObjUtil.isNull(config)) {
                    //创建更新时间
                    serviceConfig.setCreateUser(username);
                    serviceConfig.setCreateTime(date);
                    serviceConfig.setUpdateUser(username);
                    serviceConfig.setUpdateTime(date);
                    serviceConfigGateway.insertServiceConfig(serviceConfig);
                } else {
                    //更新时间
                    serviceConfig.setUpdateUser(username);
                    serviceConfig.setUpdateTime(date);
                    serviceConfigGateway.updateServiceConfig(serviceConfig);
                }
                // The saved item's id becomes the parent of its config entries, so the insert or
                // update must leave it on the entity.
                Long parentId = serviceConfig.getId();
                QueryWrapper<ServiceConfig> queryWrapper = new QueryWrapper<>();
                queryWrapper.eq("srv_id", srvId);
                queryWrapper.eq("parent_id", parentId);
                // Loads the stored entries of this item so addOrUpdateConfig can match them by
                // uid.
                List<ServiceConfig> serviceChildrenConfigs = serviceConfigGateway.list(queryWrapper);
                Map<String, ServiceConfig> serviceChildrenConfigsMap = serviceChildrenConfigs
                        .stream()
                        .collect(Collectors.toMap(ServiceConfig::getUid, Function.identity(), (o1, o2) -> o2));
                // An item with entries is synced through addOrUpdateConfig; an item without
                // entries loses all of its stored ones.
                if (CollUtil.isNotEmpty(configItem.getConfig())) {
                    this.addOrUpdateConfig(srvId, username, tenantId, date, configItem, parentId, serviceChildrenConfigsMap);
                } else {
                    if (!CollectionUtils.isEmpty(serviceChildrenConfigs)) {
                        List<Long> deleteUids = serviceChildrenConfigs.stream().map(ServiceConfig::getId).collect(Collectors.toList());
                        serviceConfigGateway.removeBatchByIds(deleteUids);
                    }
                }
            }

            // Top-level items stored before this call whose uid was not sent are removed; their
            // entries are not visited.
            List<String> uids = configItems.stream().map(ConfigItems::getUid).collect(Collectors.toList());
            List<Long> deleteParUids = serviceConfigMap.entrySet().stream().filter(entry -> !uids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceConfig::getId).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(deleteParUids)) {
                serviceConfigGateway.removeBatchByIds(deleteParUids);
            }
        } else {
            // 如果当前没有配置项 但是存在服务组，则应该将之前信息删除
            if (!CollectionUtils.isEmpty(serviceConfigList)) {
                // An empty or null item list deletes every stored item under the given parent.
                List<Long> deleteIds = serviceConfigList.stream().map(ServiceConfig::getId).collect(Collectors.toList());
                serviceConfigGateway.removeBatchByIds(deleteIds);
            }
        }

    }

    /**
     * Upserts the config entries of one item in a single batch and then removes stored entries
     * whose uid is absent from the item.
     */
    private void addOrUpdateConfig(Long srvId, String username, Long tenantId, Date date, ConfigItems configItem, Long parentId, Map<String, ServiceConfig> serviceChildrenConfigsMap) {
        // The item's code is written to every entry as its config type, linking each entry to its
        // item by code as well as by parent id.
        String cfgType = configItem.getCode();
        List<Config> configList = configItem.getConfig();
        // Sized to the entry count; configList is non-empty here because the caller checks it
        // first.
        List<ServiceConfig> addOrUpdateConfigs = new ArrayList<>(configList.size());
        for (Config item : configList) {
            ServiceConfig sum = new ServiceConfig();
            String sumUid = item.getUid();
            ServiceConfig sumConfig = serviceChildrenConfigsMap.get(sumUid);
            if (ObjUtil.isNotNull(sumConfig)) {
                // A matching stored entry is copied first so its id is kept and the batch save
                // updates that row.
                BeanUtils.copyProperties(sumConfig, sum);
            }

            sum.setSrvId(srvId);
            sum.setParentId(parentId);
            sum.setCfgType(cfgType);
            sum.setUid(sumUid);
            sum.setLabel(item.getName());
            sum.setValue(item.getCode());
            // The published sort number is narrowed to int; a null or out-of-range value throws
            // and fails the registration.
            sum.setSortNo(Math.toIntExact(item.getSortNo()));
            // Every synced entry has its version set to Constant.ZEROL.
            sum.setVersion(Constant.ZEROL);
            sum.setTenantId(tenantId);
            if (ObjUtil.isNull(sumConfig)) {
                //创建更新时间
                sum.setCreateUser(username);
                sum.setCreateTime(date);
                sum.setUpdateUser(username);
                sum.setUpdateTime(date);
            } else {
                //更新时间
                sum.setUpdateUser(username);
                sum.setUpdateTime(date);
            }
            addOrUpdateConfigs.add(sum);
        }
        // All entries of the item are written together after the loop.
        serviceConfigGateway.saveOrUpdateBatch(addOrUpdateConfigs);
        List<String> sumUids = configList.stream().map(Config::getUid).collect(Collectors.toList());
        // Uses the map of entries stored before the call, so entries inserted just now are never
        // removed.
        List<Long> deleteUids = serviceChildrenConfigsMap.entrySet().stream().filter(entry -> !sumUids.contains(entry.getKey())).map(Map.Entry::getValue).map(ServiceConfig::getId).collect(Collectors.toList());

        if (!CollectionUtils.isEmpty(deleteUids)) {
            serviceConfigGateway.removeBatchByIds(deleteUids);
        }

    }

}
