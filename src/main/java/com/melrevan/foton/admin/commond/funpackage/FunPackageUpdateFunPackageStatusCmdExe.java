/*
 * Switches a package's isEnabled flag in place. The command must carry both id and isEnabled; the
 * stored row is loaded, only that field is changed on it, and the row is updated by id. Unlike
 * edits and deletions, this creates no new version row and leaves ver unchanged.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.dto.FunPackageCmd;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackageUpdateFunPackageStatusCmdExe {

  @Autowired
  private FunPackageGateway funPackageGateway;

  public void execute(FunPackageCmd funPackageCmd) {
    Long id = funPackageCmd.getId();
    // Any Integer is accepted for isEnabled, since no range check is made here.
    Integer isEnabled = funPackageCmd.getIsEnabled();

    if (Objects.isNull(id) || Objects.isNull(isEnabled)) {
      throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),
          CommonEnum.ERROR_POST_PARAM.getMessage());
    }
    FunPackage funPackage = funPackageGateway.selectById(funPackageCmd.getId());
    // 处理功能包不存在情况
    if (Objects.isNull(funPackage)) {
        throw new BaseBusinessException(CommonEnum.PACKAGE_IS_ABSENT.getCode(), CommonEnum.PACKAGE_IS_ABSENT.getMessage());
    }
    funPackage.setIsEnabled(isEnabled);
    funPackageGateway.updateById(funPackage);
  }
}
