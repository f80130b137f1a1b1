/*
 * Runs function-package operations over FunPackageDao by forwarding each request to a dedicated
 * executor. It adds two things of its own: a non-null id check before fetching or deleting by id,
 * and Spring transactions around the four writes. requireId turns a missing id into a
 * BaseBusinessException carrying the ERROR_POST_PARAM code and message before any executor runs.
 * The transactional methods get their transaction only when called through the Spring proxy, so a
 * call from inside this class bypasses it.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.melrevan.foton.admin.api.IFunPackageService;
import com.melrevan.foton.admin.commond.funpackage.FunPackageAddFunPackageCmdExe;
import com.melrevan.foton.admin.commond.funpackage.FunPackageDeleteFunPackage;
import com.melrevan.foton.admin.commond.funpackage.FunPackageGetFunPackageByIdCmdExe;
import com.melrevan.foton.admin.commond.funpackage.FunPackagePageListCmdExe;
import com.melrevan.foton.admin.commond.funpackage.FunPackageQueryListCmdExe;
import com.melrevan.foton.admin.commond.funpackage.FunPackageQueryListPermateCmdExe;
import com.melrevan.foton.admin.commond.funpackage.FunPackageUpdateFunPackageCmdExe;
import com.melrevan.foton.admin.commond.funpackage.FunPackageUpdateFunPackageStatusCmdExe;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.dto.FunPackageCmd;
import com.melrevan.foton.admin.dto.TenantPackageCmd;
import com.melrevan.foton.admin.dto.clientobject.FunPackageCO;
import com.melrevan.foton.admin.dto.clientobject.TenantCo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunPackageDao;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能包
 */
@Service
public class FunPackageServiceImpl extends ServiceImpl<FunPackageDao, FunPackage> implements IFunPackageService {

    @Resource
    private FunPackagePageListCmdExe funPackagePageListCmdExe;

    @Resource
    private FunPackageGetFunPackageByIdCmdExe funPackageGetFunPackageByIdCmdExe;

    @Resource
    private FunPackageAddFunPackageCmdExe funPackageAddFunPackageCmdExe;

    @Resource
    private FunPackageUpdateFunPackageCmdExe funPackageUpdateFunPackageCmdExe;

    @Resource
    private FunPackageDeleteFunPackage funPackageDeleteFunPackage;

    @Resource
    private FunPackageUpdateFunPackageStatusCmdExe funPackageUpdateFunPackageStatusCmdExe;

    @Resource
    private FunPackageQueryListCmdExe funPackageQueryListCmdExe;

    @Resource
    private FunPackageQueryListPermateCmdExe funPackageQueryListPermateCmdExe;

    @Override
    public IPage<FunPackage> pageList(FunPackageCmd cmd) {
        return funPackagePageListCmdExe.execute(cmd);
    }

    @Override
    public FunPackageCO getFunPackageById(FunPackageCmd cmd) {
        // Only the id is passed on; every other field of cmd is dropped here.
        return funPackageGetFunPackageByIdCmdExe.execute(requireId(cmd));
    }

    /**
     * rollbackFor = Exception.class widens Spring's default, which rolls back only on unchecked
     * exceptions and errors, so a checked exception from the executor also undoes its writes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addFunPackage(FunPackageCmd cmd) {
        funPackageAddFunPackageCmdExe.execute(cmd);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateFunPackage(FunPackageCmd cmd) {
        funPackageUpdateFunPackageCmdExe.execute(cmd);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteFunPackage(FunPackageCmd cmd) {
        // requireId runs inside the already opened transaction, and its exception has nothing to
        // roll back, since no write has happened yet.
        funPackageDeleteFunPackage.execute(requireId(cmd));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateFunPackageStatus(FunPackageCmd cmd) {
        funPackageUpdateFunPackageStatusCmdExe.execute(cmd);
    }

    @Override
    public List<FunPackage> queryList() {
        return funPackageQueryListCmdExe.execute();
    }

    @Override
    public List<TenantCo> queryTenantFunPackage(TenantPackageCmd tenantPackageCmd) {
        return funPackageQueryListPermateCmdExe.execute(tenantPackageCmd);
    }

    /**
     * A null cmd fails earlier, with NullPointerException at cmd.getId(), not with the business
     * error.
     */
    private Long requireId(FunPackageCmd cmd) {
        if (Objects.isNull(cmd.getId())) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());
        }
        return cmd.getId();
    }
}
