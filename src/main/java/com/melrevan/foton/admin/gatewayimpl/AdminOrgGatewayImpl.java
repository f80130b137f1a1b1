/*
 * Backs the org gateway with one MyBatis-Plus mapper for org rows. Writes report success as
 * whether any row was affected. The two name checks and selectById act as guards that throw
 * BaseBusinessException instead of returning a value. Name uniqueness is checked within a tenant.
 * selectByName is for a new org and counts every row with the name. selectByNameUpdate is for an
 * existing org and leaves that org's own row out.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminOrgGateway;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminOrgDao;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AdminOrgGatewayImpl implements AdminOrgGateway {

    @Resource
    private AdminOrgDao adminOrgDao;


    @Override
    public List<AdminOrg> selectAdminOrgList(LambdaQueryWrapper<AdminOrg> wrapper) {
        return adminOrgDao.selectList(wrapper);
    }

    @Override
    public List<AdminOrg> queryAllOrg(LambdaQueryWrapper<AdminOrg> wrapper) {
        return adminOrgDao.selectList(wrapper);
    }

    @Override
    public AdminOrg selectById(Long parentId) {
        AdminOrg adminOrg = adminOrgDao.selectById(parentId);
        // A missing org stops the caller with a business exception, so this method never returns
        // null.
        if(null == adminOrg){
            throw new BaseBusinessException(CommonEnum.PERMSSION_APPOINT_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_APPOINT_ORG_THE_SAME.getMessage());
        }
        return adminOrg;
    }

    @Override
    public void selectByName(String name,Long tenantId) {
        QueryWrapper<AdminOrg> qw = new QueryWrapper<>();
        // Column names are given as strings here, so they must match the table's name and
        // tenant_id columns.
        qw.eq("name", name);
        qw.eq("tenant_id", tenantId);
        Long count = adminOrgDao.selectCount(qw);
        if (count > 0) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_ORG_THE_SAME.getMessage());
        }
    }

    @Override
    public Boolean saveOrg(AdminOrg adminOrg) {
        int insert = adminOrgDao.insert(adminOrg);
        return insert > 0 ;
    }

    @Override
    public Boolean updateOrg(AdminOrg adminOrg) {
        // Updates the row whose id equals the entity's id, using values taken from the entity.
        int update = adminOrgDao.update(adminOrg, Wrappers.<AdminOrg>lambdaUpdate().eq(AdminOrg::getId,adminOrg.getId()));
        return update > 0;
    }

    @Override
    public Boolean selectByParentId(Long id) {
        // True when any org names this id as its parent, i.e. the org still has children.
        Long count = adminOrgDao.selectCount(Wrappers.<AdminOrg>lambdaQuery().eq(AdminOrg::getParentId,id));
        return count > 0  ;
    }

    @Override
    public Boolean deleteOrg(Long id) {
        int flag = adminOrgDao.deleteById(id);
        return flag > 0;


    }

    @Override
    public List<AdminOrg> selectList() {
        return adminOrgDao.selectList(Wrappers.<AdminOrg>lambdaQuery().orderByAsc(AdminOrg::getId));
    }

    @Override
    public void deleteBatchById(List<Long> subsetData) {
        adminOrgDao.deleteBatchIds(subsetData);
    }

    @Override
    public List<AdminOrg> selectChildOrg() {
        return adminOrgDao.selectList(Wrappers.<AdminOrg>lambdaQuery().eq(AdminOrg::getParentId,Constant.PARENTID));
    }

    @Override
    public List<AdminOrg> selectChildOrg(Long id) {
        return adminOrgDao.selectList(Wrappers.<AdminOrg>lambdaQuery().eq(AdminOrg::getParentId,id));
    }

    @Override
    public Set<Integer> selectAllLevel() {
        QueryWrapper<AdminOrg> wrapper = new QueryWrapper<>();
        // The returned orgs carry only their level. The set keeps each level once, e.g. orgs on
        // levels 1, 2 and 2 give {1, 2}.
        wrapper.select("DISTINCT level");
        List<AdminOrg> adminOrgList = adminOrgDao.selectList(wrapper);
        return adminOrgList.stream().map(AdminOrg::getLevel).collect(Collectors.toSet());
    }

    @Override
    public void selectByNameUpdate(String name, Long id,Long tenantId) {
        // The ne on id leaves out the org being edited, so keeping its own name is not a clash.
        // Any other org in the tenant with that name is.
        Long count = adminOrgDao.selectCount(Wrappers.<AdminOrg>lambdaQuery().eq(AdminOrg::getName, name).eq(AdminOrg::getTenantId,tenantId).ne(AdminOrg::getId, id));
        if (count > 0) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_ORG_THE_SAME.getMessage());
        }
    }

    @Override
    public List<AdminOrg> selectListByTenantId(LambdaQueryWrapper<AdminOrg> wrapper) {
        // Appends the ordering to the caller's own wrapper, so reusing that wrapper adds the
        // ordering again.
        wrapper.orderByAsc(AdminOrg::getId);
        return adminOrgDao.selectList(wrapper);
    }

    @Override
    public String selectNameById(Long orgId) {
        AdminOrg adminOrg = adminOrgDao.selectById(orgId);
        // A missing org gives an empty string here, unlike selectById, which throws.
        return (null == adminOrg) ? "": adminOrg.getName();
    }
}
