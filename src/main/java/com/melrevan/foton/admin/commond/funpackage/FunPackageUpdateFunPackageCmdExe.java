/*
 * Applies an edit as a new version row. The stored package is looked up by id, its parentId, ver
 * and hisVer are carried forward, and a fresh row built from the command is inserted with the next
 * version. Name uniqueness is checked only against rows of other lineages, so versions of the same
 * package may share a name. Permission links are then written for the new row's id, and the links
 * of older versions are left as they are.
 */
package com.melrevan.foton.admin.commond.funpackage;

import cn.hutool.core.bean.BeanUtil;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.domain.system.FunPackagePermRel;
import com.melrevan.foton.admin.dto.FunPackageCmd;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackageUpdateFunPackageCmdExe {

    @Autowired
    private FunPackageGateway funPackageGateway;

    public void execute(FunPackageCmd funPackageCmd) {
        Long id = funPackageCmd.getId();
        String name = funPackageCmd.getName();
        // id, name and a non-empty permIds list must all be present before any lookup is made.
        List<Long> permIds = funPackageCmd.getPermIds();

        // 参数校验
        if (Objects.isNull(id) || StringUtils.isBlank(name) || Objects.isNull(permIds)
                || permIds.isEmpty()) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),
                    CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        // 修改功能包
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
        // 功能包名称是否被其他数据所使用
        List<FunPackage> selectList = funPackageGateway.selectList(
                new LambdaQueryWrapper<FunPackage>().eq(FunPackage::getName, name)
                        .notIn(FunPackage::getParentId, pid));
        if (!selectList.isEmpty()) {
            throw new BaseBusinessException(CommonEnum.PACKAGE_NAME_IS_USED.getCode(),
                    CommonEnum.PACKAGE_NAME_IS_USED.getMessage());
        }
        funPackage = new FunPackage();
        // Fields come from the command, not from the stored row. Values of the stored row reach
        // the new version only through the parentId, ver and hisVer set below.
        BeanUtil.copyProperties(funPackageCmd, funPackage);
        funPackage.setParentId(pid);
        funPackage.setVer(getNewVersion(ver));
        funPackage.setHisVer(
                hisVer + 1);
        // 设置为null, mybatis plus才会自动填充id
        funPackage.setId(null);
        // 功能包表数据
        funPackageGateway.insert(funPackage);
        // 功能包和权限的关系
        for (Long permId : permIds) {
            FunPackagePermRel funPackagePermRel = new FunPackagePermRel();
            // funPackage.getId() depends on the insert having written the generated id back into
            // the entity. Each permId, duplicates included, becomes one link under
            // Constant.DEFAULT_TENANT.
            funPackagePermRel.setPkgId(funPackage.getId());
            funPackagePermRel.setPerId(permId);
            funPackagePermRel.setTenantId(Constant.DEFAULT_TENANT);
            funPackageGateway.InsertFunPackagePermRelDao(funPackagePermRel);
        }
    }

    /**
     * Same rule as in the delete command: only the part after the last dot is raised by one, e.g.
     * "1.0.9" becomes "1.0.10".
     */
    private String getNewVersion(String ver) {
        int lastIndex = ver.lastIndexOf(".");
        String mainVersion = ver.substring(0, lastIndex + 1);
        String subVersion = ver.substring(lastIndex + 1);

        return mainVersion + (Integer.valueOf(subVersion) + 1);
    }
}
