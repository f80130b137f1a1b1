/*
 * Creates a new application record for the current user's tenant and links it to the services
 * listed in the command, all inside one Spring transaction. execute copies the command onto an
 * AppInfo, stamps the tenant, default status and audit fields, and inserts it. It then reads the
 * new id back from the entity and passes it to doServiceInfoRelGateway, which builds one
 * AppServiceRel per service id and inserts them in one gateway call. If that relation insert
 * reports false, the transaction is marked rollback-only, so the application row is undone while a
 * FAILED result is returned instead of an exception.
 */
package com.melrevan.foton.admin.commond.appinfo;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.gateway.AppInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoRelGateway;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.AppServiceRel;
import com.melrevan.foton.admin.dto.AppInfoInsertCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @Title:新增应用信息
 **/
@Service
public class AppInfoAddAppInfoCmdExe {
    private static final Logger log = LoggerFactory.getLogger(AppInfoAddAppInfoCmdExe.class);
    @Autowired
    private AppInfoGateway appInfoGateway;

    @Resource
    private ServiceInfoRelGateway serviceInfoRelGateway;

    /**
     * @Title:新增应用信息
     * @param appInfoCmd
     * @return ReturnVO<java.lang.Boolean>
     **/
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(AppInfoInsertCmd appInfoCmd) {
        // A null command returns ERROR_POST_PARAM before any database or user lookup happens.
        if (Objects.isNull(appInfoCmd)) {
            return new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM);
        }
        //校验应用名称是否重复
        appInfoGateway.isNameRepeat(appInfoCmd.getName());

        AppInfo appInfo = new AppInfo();
        BeanUtils.copyProperties(appInfoCmd, appInfo);
        // The current user supplies both the tenant and the createUser name; the cast expects the
        // authority helper to return a User.
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        // A user without a tenant id gets Constant.ZEROL as tenant id, so every inserted row
        // carries a non-null tenant.
        if (null != tenantId) {
            appInfo.setTenantId(tenantId);//租户Id
        } else {
            appInfo.setTenantId(Constant.ZEROL);//租户Id
        }
        // These fields are set after copyProperties, so they override whatever the command carried
        // for type, tenant usability, status and deleted flag.
        appInfo.setAppType(0);  //应用类别
        appInfo.setTenantUsable(Constant.TENANT_USABLE_ONE);  //租户可用
        appInfo.setAppStatus(Constant.ZEROL);  //应用状态
        appInfo.setCreateUser(currentUser.getUsername());
        appInfo.setCreateTime(new Date());
        appInfo.setIsDeleted(Constant.ZERO);  //是否删除
        Integer insertFlag = appInfoGateway.insert(appInfo);
        // insertFlag is the affected-row count; zero or less skips the relation insert and falls
        // through to FAILED.
        if (insertFlag > Constant.ZERO) {
            // The id is read back from the entity after insert, so the gateway must populate it
            // for the relation rows to point at the new application.
            Long id = appInfo.getId();
            log.info("====ID===#{id}" + id);
            boolean b = doServiceInfoRelGateway(appInfoCmd.getListApp(), id);
            if (b) {
                return new ReturnVO<>(ReturnEnum.SUCCESS);
            }
            // No exception is thrown here, so without rollback-only @Transactional would commit
            // the application row even though its service links failed.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }


    /**
     * 新增配置服务
     *
     * @param relList
     * @param appId
     */
    private synchronized boolean doServiceInfoRelGateway(List<Long> relList, Long appId) {
        // relList is iterated directly, so the command must carry a non-null listApp; for example
        // [3, 5] becomes two rows that share the new appId.
        List<AppServiceRel> list = new ArrayList<>();
        for (Long serviceInfoRel : relList) {
            AppServiceRel rel = new AppServiceRel();
            rel.setAppId(appId);
            rel.setSrvId(serviceInfoRel);
            list.add(rel);
        }
        // The whole batch goes to one gateway call, and its boolean decides whether execute
        // commits or rolls back.
        return serviceInfoRelGateway.insertServiceInfoRel(list);
    }
}
