/*
 * Updates a stored service record, then rebuilds its links to configuration entries and a cached
 * copy of those entries. execute merges the command over the current row and writes it. It passes
 * the family and cole ids to doServiceInfoConfigRelAdd, which replaces the service's relation
 * rows, and then to doRedisServiceConfig, which looks up each config entry and its parent and
 * stores the result in a Redis hash under the running application's name.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.ServiceConfigGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoConfigRelGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceInfoGateway;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceInfoConfigRel;
import com.melrevan.foton.admin.dto.ServiceInfoCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.common.sdk.domain.vo.ServiceConfig;
import com.melrevan.foton.common.sdk.service.SdkContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * @description: 服务修改
 */
@Service
public class ServiceInfoUpdateByIdCmdExe {

    @Resource
    private ServiceInfoGateway serviceInfoGateway;
    @Resource
    private ServiceInfoConfigRelGateway serviceInfoConfigRelGateway;
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;
    @Resource
    private ServiceConfigGateway serviceConfigGateway;
    @Resource
    private CommonService commonService;




    /**
     * Throws a business exception for a null command; otherwise returns SUCCESS once every step
     * finishes, and any failure surfaces as an exception rather than a FAILED result.
     */
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(ServiceInfoCmd permCmd) {

        if (Objects.isNull(permCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }

        ServiceInfo serviceInfo = new ServiceInfo();
        Long id = permCmd.getId();
        // Starts from the stored row, when one exists for the id, so properties the command does
        // not carry keep their saved values.
        ServiceInfo oldServiceInfo = serviceInfoGateway.queryServiceInfoById(new QueryWrapper<ServiceInfo>().eq("id", id));
        if (ObjUtil.isNotNull(oldServiceInfo)) {
            BeanUtils.copyProperties(oldServiceInfo, serviceInfo);
        }

        // Spring copies every matching readable property, null ones included, so a property left
        // null in the command overwrites the value taken from the stored row.
        BeanUtils.copyProperties(permCmd, serviceInfo);
        User user = commonService.getCurrentUser();
        serviceInfo.setUpdateUser(user.getUsername());
        serviceInfo.setUpdateTime(new Date());
        // Holds exactly two config ids, family first and then cole; either may be null, and later
        // steps skip null entries.
        List<Long> list = new ArrayList<>();
        Long familyId = permCmd.getFamilyId();
        Long coloId = permCmd.getColeId();
        list.add(familyId);
        list.add(coloId);
        serviceInfoGateway.updateServiceInfoById(serviceInfo);
        if(ObjUtil.isNotNull(list)){
            doServiceInfoConfigRelAdd(list,serviceInfo.getId());
        }
        doRedisServiceConfig(list);
        return new ReturnVO<>(ReturnEnum.SUCCESS);

    }
    /**
     * Replaces all relation rows for srvId by deleting the existing ones first and then inserting
     * one row per non-empty id, stamped with the current user's tenant. Running it twice leaves
     * the same set. With ids [5, null], only a row for 5 is inserted.
     */
    void doServiceInfoConfigRelAdd( List<Long> list,Long srvId ){
        User currentUser = commonService.getCurrentUser();
        QueryWrapper<ServiceInfoConfigRel> qw = new QueryWrapper<>();
        qw.eq("srv_id",srvId);
        serviceInfoConfigRelGateway.delete(qw);
        list.stream().forEach(config -> {
            if(!ObjectUtils.isEmpty (config)){
                ServiceInfoConfigRel rel = new  ServiceInfoConfigRel();
                rel.setSrvId(srvId);
                rel.setCfgId(config);
                rel.setTenantId(currentUser.getTenantId());
                serviceInfoConfigRelGateway.insertServiceInfoConfigRel(rel);
            }

        });
    }
    /**
     * Builds one SDK config entry per non-null id and stores the whole list in the hash
     * foton:application:config under this application's name, replacing that field's previous
     * value.
     */
    void doRedisServiceConfig (List<Long> list){
        String dpRedisServiceConfig = "foton:application:config";
        String applicationName = SdkContext.getApplicationName();
        List<ServiceConfig> configList = new ArrayList<>();
        list.stream().filter(Objects::nonNull).forEach(li -> {
            QueryWrapper<com.melrevan.foton.admin.domain.system.ServiceConfig> qw= new QueryWrapper<>();
            qw.eq("id",li);
            ServiceConfig config =new ServiceConfig();
            com.melrevan.foton.admin.domain.system.ServiceConfig serviceConfigs = serviceConfigGateway.queryServiceConfigByUid(qw);
            // An id with no stored config is skipped, so the cached list can be shorter than the
            // input.
            if (serviceConfigs == null) {
                return;
            }
            String cfgType = serviceConfigs.getCfgType();
            config.setType(cfgType);
            QueryWrapper<com.melrevan.foton.admin.domain.system.ServiceConfig> qwType= new QueryWrapper<>();
            // The parent row supplies the type name; a missing parent leaves typeName null instead
            // of failing.
            qwType.eq("id",serviceConfigs.getParentId());
            com.melrevan.foton.admin.domain.system.ServiceConfig type = serviceConfigGateway.queryServiceConfigByUid(qwType);
            config.setTypeName(type == null ? null : type.getLabel());
            config.setConfigLabel(serviceConfigs.getLabel());
            config.setConfigValue(serviceConfigs.getValue());
            config.setUid(serviceConfigs.getUid());
            configList.add(config);
        });
        // configList is never null here, so the hash field is written even when the list is empty.
        if (ObjUtil.isNotNull(configList)) {
            dpRedisTemplate.opsForHash().put(dpRedisServiceConfig, applicationName, configList);
        }
    }
}
