/*
 * Loads one package by id, copies its fields into a client object, and attaches the ids of its
 * permissions as strings. A missing package raises PACKAGE_IS_NULL rather than returning null.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.alibaba.fastjson.JSON;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.dto.clientobject.FunPackageCO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackageGetFunPackageByIdCmdExe {

  private static final Logger log = LoggerFactory.getLogger(FunPackageGetFunPackageByIdCmdExe.class);

  @Autowired
  private FunPackageGateway funPackageGateway;

  public FunPackageCO execute(Long id) {
    FunPackage funPackage = funPackageGateway.selectById(id);
    if (Objects.isNull(funPackage)) {
        throw new BaseBusinessException(CommonEnum.PACKAGE_IS_NULL.getCode(),
                CommonEnum.PACKAGE_IS_NULL.getMessage());
    }
    FunPackageCO funPackageCO = new FunPackageCO();
    BeanUtils.copyProperties(funPackage, funPackageCO);
    List<String> list = new ArrayList<>();
    List<PermInfo> selectPackagePerm = funPackageGateway.selectPackagePerm(
            id);
    // Each PermInfo id is turned into text by string concatenation, so a null id becomes "null". A
    // package with no permissions gets an empty list, not null.
    for (PermInfo permInfo : selectPackagePerm) {
      list.add(permInfo.getId() + "");
    }

    funPackageCO.setPermList(list);

    // The whole client object, including the permission ids, is written as JSON at info level on
    // every call.
    log.info(JSON.toJSONString(funPackageCO));

    return funPackageCO;
  }
}
