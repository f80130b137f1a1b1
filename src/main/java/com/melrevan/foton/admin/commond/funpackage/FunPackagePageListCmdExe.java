/*
 * Returns one page of function packages for a paging command. Current and size must both be set,
 * and a size equal to Constant.LONG_ZORE is replaced by Constant.DEFAULT_SIZE. The command's other
 * fields are copied into a FunPackage, which goes to the gateway with the page, and the gateway's
 * result is returned unchanged.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.dto.FunPackageCmd;

import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackagePageListCmdExe {

  @Autowired
  private FunPackageGateway funPackageGateway;

  /**
   * current and size are required. Other command fields are copied into a FunPackage that is
   * passed to the gateway with the page.
   */
  public IPage<FunPackage> execute(FunPackageCmd funPackageCmd) {
    Long current = funPackageCmd.getCurrent();
    Long size = funPackageCmd.getSize();
    // 参数校验
    if (Objects.isNull(current) || Objects.isNull(size)
        ) {
      throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),
          CommonEnum.ERROR_POST_PARAM.getMessage());
    }

    // 每页条数为0时使用默认条数
    Page<FunPackage> funPackagePage = new Page<>(current,
        com.google.common.base.Objects.equal(Constant.LONG_ZORE, size) ? Constant.DEFAULT_SIZE : size);
    FunPackage funPackage = new FunPackage();
    // Properties whose names and types match are copied, so this filter entity carries whichever
    // command fields the caller set, alongside the page bounds.
    BeanUtils.copyProperties(funPackageCmd, funPackage);
    return funPackageGateway.funPackagePage(funPackagePage, funPackage);
  }
}
