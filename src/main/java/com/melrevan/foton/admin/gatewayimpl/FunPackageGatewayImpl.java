/*
 * Spring component that forwards function-package operations to two MyBatis-Plus mappers, one for
 * the packages themselves and one for the package-to-permission link rows. Nearly every method
 * passes its arguments unchanged and returns the mapper's result, so counts and entities come back
 * exactly as the mapper produces them. Link rows are written one at a time through the insert
 * method, and the only removal path shown here deletes them by package id.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.domain.system.FunPackagePermRel;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunPackageDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.FunPackagePermRelDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FunPackageGatewayImpl implements FunPackageGateway {

    /**
     * Mapper for package rows, plus the custom queries for permissions, sequence numbers, tenant
     * logs and paging.
     */
    @Autowired
    private FunPackageDao funPackageDao;

    /**
     * Mapper for package-permission link rows; used only by the link insert and the
     * delete-by-package methods below.
     */
    @Autowired
    private FunPackagePermRelDao funPackagePermRelDao;

    @Override
    public FunPackage selectById(Long funPackageId) {
        return funPackageDao.selectById(funPackageId);
    }

    @Override
    public IPage<FunPackage> selectPage(Page<FunPackage> funPackagePage, QueryWrapper<FunPackage> funPackageQueryWrapper) {
        return funPackageDao.selectPage(funPackagePage, funPackageQueryWrapper);
    }

    @Override
    public Long selectCount(QueryWrapper<FunPackage> funPackageQueryWrapper) {
        return funPackageDao.selectCount(funPackageQueryWrapper);
    }

    @Override
    public Integer insert(FunPackage funPackage) {
        // Returns the raw affected-row count rather than a boolean, so callers decide what a count
        // of 0 means.
        return funPackageDao.insert(funPackage);
    }

    @Override
    public Integer updateById(FunPackage newFunPackage) {
        return funPackageDao.updateById(newFunPackage);
    }

    @Override
    public Integer deleteById(Long id) {
        return funPackageDao.deleteById(id);
    }

    @Override
    public List<FunPackage> selectList() {
        // An empty QueryWrapper adds no conditions, so every package row is returned.
        return funPackageDao.selectList(new QueryWrapper<FunPackage>());
    }

    @Override
    public List<FunPackage> queryFunPackageList(QueryWrapper<FunPackage> wrapper) {
        return this.funPackageDao.selectList(wrapper);
    }

    @Override
    public void InsertFunPackagePermRelDao(FunPackagePermRel funPackagePermRel) {
        this.funPackagePermRelDao.insert(funPackagePermRel);
    }

    @Override
    public List<PermInfo> selectPackagePerm(Long id) {
        return this.funPackageDao.selectPackagePerm(id);
    }

    @Override
    public List<FunPackage> selectList(LambdaQueryWrapper<FunPackage> lqw) {
        return this.funPackageDao.selectList(lqw);
    }

    /**
     * The sequence value comes from the mapper's own query rather than from an insert.
     */
    @Override
    public Long getNextSeq() {
        return this.funPackageDao.getNextSeq();
    }

    @Override
    public void deleteFunPackagePermRel(Long packId) {
        // Removes every link row whose package id equals packId; a package with no links deletes
        // nothing.
        funPackagePermRelDao.delete(new LambdaQueryWrapper<FunPackagePermRel>()
                .eq(FunPackagePermRel::getPkgId, packId));
    }

    @Override
    public List<PackageLogDO> queryFunpackgeInfoTeanantId(TenantCmd tenantCmd) {
        // The mapper reads its tenant filters from the whole command object.
        return this.funPackageDao.selectFunPackageLog(tenantCmd);
    }

    @Override
    public List<FunPackage> selectFunPackage(Long tenantId) {
        return funPackageDao.selectFunPackage(tenantId);
    }
    @Override
    public IPage<FunPackage> funPackagePage(Page<FunPackage> page, FunPackage funPackage) {
        return funPackageDao.funPackagePage(page, funPackage);
    }
    @Override
    public List<FunPackage> queryAllFunPackage(List<Long> listIds) {
        return funPackageDao.queryAllFunPackage(listIds);
    }
}
