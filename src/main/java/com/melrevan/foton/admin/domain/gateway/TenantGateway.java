/*
 * Declares storage for tenants and for the tenants linked to admin users. The generic operations
 * take ids, whole entities or caller-built wrappers. The paged tenant list takes a TenantCmd
 * filter plus a user id and returns TeanantDO rows rather than entities. Several lookups start
 * from a user id and return tenants, tenant ids as strings, or tenant ids as Longs.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import java.util.List;

public interface TenantGateway {
	/**
	 * 查询列表
	 * @param outPageInfo
	 * @param queryWrapper
	 * @return
	 */
	IPage<Tenant> selectPage(Page<Tenant> outPageInfo, QueryWrapper<Tenant> queryWrapper);
	/**
	 * 租户新增
	 * @param entity
	 *            实体对象
	 */
	Integer insert(Tenant entity);

	/**
	 * 根据 租户ID查询
	 * @param id
	 * @return
	 */
	Tenant selectById(Long id);

	/**
	 * 根据 查询总数
	 * @param queryWrapper
	 */
	Long selectCount(QueryWrapper<Tenant> queryWrapper);
	/**
	 * 修改租户
	 * @param entity
	 *            实体对象
	 */
	Integer updateById(Tenant entity);

	/**
	 * 删除租户
	 * @param id
	 *            主键ID
	 */
	Integer deleteById(Long id);

	//查询符合条件的租户列表
	List<Tenant> selectList(LambdaQueryWrapper<Tenant> queryWrapper);

	//添加租户
    Long insertTenant(Tenant tenant);
    //查询租户列表
	IPage<TeanantDO> queryTenantList(Page<Tenant> pageInfo, TenantCmd pageQuery,Long userId);

	public Tenant  selectOne(LambdaQueryWrapper<Tenant> eq);
	//查询管理员所属租户列表
	public List<Tenant> getAdminTenantInfo(Long userId);
	//查询租户Id
	public  List<Tenant> queryAdminTenantList(QueryWrapper<Tenant> queryWrapper);
	//查询管理员的租户Id
    public  List<Tenant> queryAdminTenanByUserIdList(Long userId);
	//查询租户人数
    public Integer queryUserSize(Long id);
	//查询管理员的租户Id
    public List<String> queryAdminTenanIdByUserIdList(Long userId);

    /**
     * Applies the set clauses and conditions held in the lambda update wrapper, so one call can
     * change many tenants.
     */
    void updateByWrapper(LambdaUpdateWrapper<Tenant> tenantLambdaQueryWrapper);

	/**
	 * Returns tenant ids as Long, while queryAdminTenanIdByUserIdList returns them as String.
	 */
	List<Long> queryAdminTenanIdByUserId(Long userId);
}
