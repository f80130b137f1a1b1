/*
 * Builds the list of packages offered for a tenant. When the command has a tenantId, the ids of
 * packages already linked to that tenant are fetched and passed to queryAllFunPackage; otherwise
 * an empty id list is passed. The result can be narrowed by package name and is then mapped to
 * TenantCo entries whose name carries the version.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.dto.TenantPackageCmd;
import com.melrevan.foton.admin.dto.clientobject.TenantCo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackageQueryListPermateCmdExe {

  @Autowired
  private FunPackageGateway funPackageGateway;

  public List<TenantCo> execute(TenantPackageCmd tenantCmd) {
    if (Objects.isNull(tenantCmd)) {
      throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
              CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
    }
    List<TenantCo> tenantCoList = new ArrayList<>();

    // 判断是否存在租户id,如果存在,不能返回该租户已分配的资源
    Long tenantId = tenantCmd.getTenantId();
    List<Long> listIds = new ArrayList<>();
    if (!Objects.isNull(tenantId)) {
      List<FunPackage> listPack = funPackageGateway.selectFunPackage(
              tenantId);
      listIds = listPack.stream().map(FunPackage::getId).collect(Collectors.toList());
    }
    List<FunPackage> list = funPackageGateway.queryAllFunPackage(
            listIds);
    if (StringUtils.isNotEmpty(tenantCmd.getPackageName())) {
      // The filter is a case-sensitive substring match, e.g. "Base" keeps "Base Map" but drops
      // "base map". removeIf requires the gateway to return a mutable list.
      list.removeIf(p -> !p.getName().contains(tenantCmd.getPackageName()));
    }
    for (FunPackage funPackage : list) {
      TenantCo co = new TenantCo();
      BeanUtils.copyProperties(funPackage, co);
      // The display name is rebuilt as name-version, so a package "Base" at ver "1.2" is shown as
      // "Base-1.2".
      co.setName(co.getName() + "-" + funPackage.getVer());
      tenantCoList.add(co);
    }
    return tenantCoList;
  }
}
