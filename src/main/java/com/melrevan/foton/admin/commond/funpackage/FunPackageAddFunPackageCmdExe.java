/*
 * Validates a create command, rejects a name that already matches a row whose is_deleted equals
 * Constant.IS_DELETE, then inserts a new package and one permission link per requested id. The
 * package id is taken from the gateway sequence before the insert, so the same id can be used for
 * the parent id and for every link row without reading anything back. The version starts as the
 * current date in yyyy.MM.dd form with ".1" appended. The update and delete commands later raise
 * only the part after the last dot.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.domain.system.FunPackagePermRel;
import com.melrevan.foton.admin.domain.utils.DateUtil;
import com.melrevan.foton.admin.dto.FunPackageCmd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunPackageAddFunPackageCmdExe {

    @Autowired
    private FunPackageGateway funPackageGateway;

    public void execute(FunPackageCmd funPackageCmd) {
        String name = funPackageCmd.getName();
        List<Long> permIds = funPackageCmd.getPermIds();

        // 参数校验
        if (StringUtils.isBlank(name) || Objects.isNull(permIds)
            || permIds.isEmpty()) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(),
                    CommonEnum.ERROR_POST_PARAM.getMessage());
        }

        // 查询功能包名称是否存在
        QueryWrapper<FunPackage> funPackageQueryWrapper = new QueryWrapper<>();
        funPackageQueryWrapper.eq("name", name);
        funPackageQueryWrapper.eq("is_deleted", Constant.IS_DELETE);
        Long amount = funPackageGateway.selectCount(funPackageQueryWrapper);
        if (amount > 0) {
            throw new BaseBusinessException(ReturnEnum.FAILED.getCode(), "功能包名称已存在!");
        }

        // 插入功能包
        FunPackage funPackage = new FunPackage();
        // Spring copies the matching properties from the command first, so the id, parentId and
        // ver set below override anything the command carried for them.
        BeanUtils.copyProperties(funPackageCmd, funPackage);
        Long id = funPackageGateway.getNextSeq();
        String version = DateUtil.getTimeStrByFormat(
                new Date(),
                new SimpleDateFormat("yyyy.MM.dd")) + ".1";
        funPackage.setId(id);
        // Setting parentId to the package's own id starts a new lineage, and the update command
        // uses this parentId to group later versions and to check names.
        funPackage.setParentId(id);
        funPackage.setVer(version);
        funPackageGateway.insert(funPackage);

        // 功能包和权限关系
        for (Long permId : permIds) {
            // Entries in permIds are not de-duplicated, so a repeated id produces its own link
            // row, and every link is written under Constant.DEFAULT_TENANT.
            FunPackagePermRel funPackagePermRel = new FunPackagePermRel();
            funPackagePermRel.setPkgId(id);
            funPackagePermRel.setPerId(permId);
            funPackagePermRel.setTenantId(Constant.DEFAULT_TENANT);
            funPackageGateway.InsertFunPackagePermRelDao(funPackagePermRel);
        }
    }
}
