/*
 * Records a deletion as a new version row rather than removing the stored one. It copies the
 * stored package, keeps its parentId, raises ver and hisVer by one, marks the copy with
 * Constant.DELETE and inserts it. Permission links are not touched, so they stay attached to the
 * earlier row's id.
 */
package com.melrevan.foton.admin.commond.funpackage;

import cn.hutool.core.bean.BeanUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackageDeleteFunPackage {

  @Autowired
  private FunPackageGateway funPackageGateway;

  public void execute(Long id) {
    FunPackage funPackage = funPackageGateway.selectById(id);
    // 处理功能包不存在情况
    if (Objects.isNull(funPackage)) {
        throw new BaseBusinessException(CommonEnum.PACKAGE_IS_ABSENT.getCode(),
                CommonEnum.PACKAGE_IS_ABSENT.getMessage());
    }
    // 版本号+1
    String ver = funPackage.getVer();
    Long hisVer = funPackage.getHisVer();
    Long pid = funPackage.getParentId();
    FunPackage funPackageNew = new FunPackage();
    BeanUtil.copyProperties(funPackage, funPackageNew);
    funPackageNew.setParentId(pid);
    funPackageNew.setVer(getNewVersion(ver));
    // hisVer is unboxed for the addition, so the stored package must carry a non-null history
    // counter.
    funPackageNew.setHisVer(
            hisVer + 1);
    // 设置为null, mybatis plus才会自动填充id
    funPackageNew.setId(null);
    funPackageNew.setDeleted(Constant.DELETE);
    // 功能包表数据
    funPackageGateway.insert(funPackageNew);
    // 功能包_权限关联表数据 暂不处理
  }

  /**
   * Raises only the numeric segment after the last dot, e.g. "2.0.3" becomes "2.0.4". With no dot,
   * lastIndex is -1, the prefix is empty and "7" becomes "8". A non-numeric tail throws
   * NumberFormatException.
   */
  private String getNewVersion(String ver) {
    int lastIndex = ver.lastIndexOf(".");
    String mainVersion = ver.substring(0, lastIndex + 1);
    String subVersion = ver.substring(lastIndex + 1);

    return mainVersion + (Integer.valueOf(subVersion) + 1);

  }
}
