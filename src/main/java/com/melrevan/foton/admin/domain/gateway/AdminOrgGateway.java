/*
 * Persistence port for organization units within tenants. It offers lambda-wrapper queries over
 * AdminOrg, id and name lookups, and save, update and delete calls that answer with a Boolean. It
 * also provides parent and child lookups for walking the organization hierarchy.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.system.AdminOrg;

import java.util.List;
import java.util.Set;

public interface AdminOrgGateway {

    /**
     * 查询组织单位
     *
     * @param lambdaQueryWrapper
     * @return
     */
    List<AdminOrg> selectAdminOrgList(LambdaQueryWrapper<AdminOrg> lambdaQueryWrapper);

    /**
     * Has the same parameter and return types as selectAdminOrgList and selectListByTenantId; the
     * wrapper alone decides which organizations come back.
     */
    List<AdminOrg> queryAllOrg(LambdaQueryWrapper<AdminOrg> objectLambdaQueryWrapper);

    AdminOrg selectById(Long tenantId);

    /**
     * 根据单位组织名称查询
     *
     * @param orgName
     */
    void selectByName(String orgName, Long tenantId);

    /**
     * 保存
     *
     * @param organize
     */
    Boolean saveOrg(AdminOrg organize);

    /**
     * 更新
     *
     * @param organize
     */
    Boolean updateOrg(AdminOrg organize);

    /**
     * 根绝父id查询
     *
     * @param id
     * @return
     */
    Boolean selectByParentId(Long id);

    /**
     * 根绝id删除单位
     *
     * @param id
     * @return
     */
    Boolean deleteOrg(Long id);

    List<AdminOrg> selectList();

    /**
     * 根据id批量删除
     *
     * @param ids
     */
    void deleteBatchById(List<Long> ids);

    /**
     * 根据所属租户id查询孤儿节点组织
     *
     * @return
     */
    List<AdminOrg> selectChildOrg();

    /**
     * Overload of selectChildOrg that takes an organization id, where the other form takes no
     * arguments.
     */
    List<AdminOrg> selectChildOrg(Long id);

    /**
     * Returns level numbers as a Set, so a level shared by many organizations appears only once.
     */
    Set<Integer> selectAllLevel();

    /**
     * Name check that also takes an organization id, unlike selectByName, which takes only a name
     * and a tenant.
     */
    void selectByNameUpdate(String orgName, Long id, Long tenantId);

    List<AdminOrg> selectListByTenantId(LambdaQueryWrapper<AdminOrg> lambdaQueryWrapper);


    String selectNameById(Long id);
}
