/*
 * Gateway over two mappers for permissions: one for permission records and their resource and
 * tenant lookups, and one for the permission-to-resource link rows. Permission inserts report
 * success as a boolean from the affected-row count, while link writes, updates and deletes drop
 * the count. Links can be added singly or as a batch and are removed per permission id. Role-based
 * permission listings are read from the link mapper rather than the permission mapper.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.PermResourceRel;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermInfoDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.RoleCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.PermInfoDao;
import com.melrevan.foton.admin.gatewayimpl.rmdb.PermResourceRelDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PermInfoGatewayImpl implements PermInfoGateway {

    @Autowired
    private PermInfoDao permInfoDao;

    /**
     * Link-row mapper; it also serves the role-based permission query in queryPermInfo.
     */
    @Resource
    private PermResourceRelDao permResourceRelDao;


    /**
     * 新增权限信息
     *
     * @param permInfo
     * @return
     */
    @Override
    public boolean insetPermInfo(PermInfo permInfo) {
        int i = this.permInfoDao.insert(permInfo);
        // False when no row was inserted, for example a count of 0; any positive count is true.
        return i > 0;

    }

    /**
     * 批量查询权限信息
     *
     * @param application
     * @return
     */
    @Override
    public List<PermInfo> queryPermInfoList(Long application) {
        // Filters by application id through a custom mapper query, unlike the wrapper-based
        // overload further down.
        return this.permInfoDao.selectPermInfoList(application);
    }

    @Override
    public IPage<PermissionDO> page(Page<PermissionDO> page, PermissionDO permissionDO) {
        return permInfoDao.page(page, permissionDO);
    }

    @Override
    public void insertPremResourceRel(PermResourceRel permResourceRel) {
        permResourceRelDao.insert(permResourceRel);
    }

    @Override
    public void InsertPremResourceRelbatch(List<PermResourceRel> permResourceRelList) {
        // The whole list goes to one custom mapper batch call, rather than one insert per element
        // as in insertPremResourceRel.
        permResourceRelDao.batchInsertPremResourceRel(permResourceRelList);
    }

    @Override
    public List<ServiceResource> getResourceByApplyId(Long applyId) {
        return permInfoDao.getResourceByApplyId(applyId);
    }

    /**
     * 按权限ID查询权限信息
     *
     * @param permId
     * @return
     */
    @Override
    public PermInfo selectById(Long permId) {
        return permInfoDao.selectById(permId);
    }

    @Override
    public List<ServiceResource> getSelectResource(Long permId, Long applyId) {
        return permInfoDao.getSelectResource(permId, applyId);
    }

    @Override
    public void updatePermInfo(LambdaUpdateWrapper<PermInfo> lambdaUpdateWrapper) {
        // A null entity means the columns to set and the rows to match both come from the wrapper.
        permInfoDao.update(null, lambdaUpdateWrapper);
    }

    @Override
    public void deleteResourceRelByPermId(Long permId) {
        // Clears every link row for the permission; a permission with no links deletes nothing.
        permResourceRelDao.delete(new LambdaQueryWrapper<PermResourceRel>()
                .eq(PermResourceRel::getPerId, permId));
    }

    @Override
    public List<PermInfoDO> queryPermInfo(Object object) {
        // The parameter is typed Object but must be a RoleCmd; any other type throws
        // ClassCastException here, and null passes the cast unchanged.
        RoleCmd roleCmd = (RoleCmd) object;
        return permResourceRelDao.selectPermInfo(roleCmd);
    }

    @Override
    public List<PermInfo> selectList(LambdaQueryWrapper<PermInfo> nameQueryWrapper) {
        return permInfoDao.selectList(nameQueryWrapper);
    }

    @Override
    public List<PermInfo> queryPermInfoList(QueryWrapper<PermInfo> nameQueryWrapper) {
        // Same query as selectList, but taking a string-based QueryWrapper.
        return this.permInfoDao.selectList(nameQueryWrapper);
    }

    @Override
    public List<String> getNotRemoveTenant(Long perId) {
        return permInfoDao.getNotRemoveTenant(perId);
    }
}
