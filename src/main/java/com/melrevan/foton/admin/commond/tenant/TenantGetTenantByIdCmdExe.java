/*
 * Builds a tenant detail view. It loads the tenant by id, fetches its package operation log and
 * labels each entry with its version. It then copies the tenant into TenantInfoCo and adds the
 * login-background URL, the admin member id as text, and the tenant's current packages.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.domain.system.dataobject.TenantInfoCo;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Description: 根据租户id查询当前的租户信息，以及租户选择的功能包
 */
@Service
public class TenantGetTenantByIdCmdExe {

    @Autowired
    private TenantGateway tenantGateway;

    @Resource
    private FunPackageGateway funPackageGateway;

    @Value("${uploadservice.fileserver}")
    private String fileImage;

    //根据租户id查询租户信息
    public ReturnVO<TenantInfoCo> execute(TenantCmd tenantCmd) {
        Long id = tenantCmd.getId();
        // A null id and an unknown id both end in the same business exception, before any package
        // query runs.
        if (Objects.isNull(id)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //根据租户ID获取租户信息表
        Tenant tenant = tenantGateway.selectById(id);
        if (Objects.isNull(tenant)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        TenantInfoCo tenantCo = new TenantInfoCo();
        //根据租户id获取功能包操作日志信息
        List<PackageLogDO> packageLogDOS  = funPackageGateway.queryFunpackgeInfoTeanantId(tenantCmd);
        // Each log entry's name gets its version in brackets: "Base" with version "1.0" becomes
        // "Base(1.0)", and a null version gives "Base()".
        if (!packageLogDOS.isEmpty()){
            for (PackageLogDO packageLogDO : packageLogDOS) {
                String ver = packageLogDO.getVer() == null ? "" : packageLogDO.getVer();
                packageLogDO.setPackageName(packageLogDO.getPackageName()+"("+ver+")");
            }
        }
        // The copy runs after the log is processed but before the fields below, so those setters
        // override any same-named values copied from the tenant.
        BeanUtils.copyProperties(tenant, tenantCo);
        //设置登录背景图
        String coverUrl = tenantCo.getCoverUrl();
        // A blank cover path leaves loginFile null; otherwise the configured prefix is joined
        // directly to it, so prefix "P" and cover "c.png" give "Pc.png".
        tenantCo.setLoginFile(StringUtils.isBlank(coverUrl) ? null : fileImage + coverUrl);
        //设置管理员ID
        tenantCo.setAdminMemberId(Objects.toString(tenant.getAdminMemberId(), null));
        //根据租户ID查询功能包id 然后去关联功能包
        tenantCo.setPackageList(funPackageGateway.selectFunPackage(id));
        //封装操作日志信息
        tenantCo.setList(packageLogDOS);
        return new ReturnVO<>(ReturnEnum.SUCCESS, tenantCo);
    }
}
