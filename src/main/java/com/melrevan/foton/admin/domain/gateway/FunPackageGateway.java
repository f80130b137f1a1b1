package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.FunPackage;
import com.melrevan.foton.admin.domain.system.FunPackagePermRel;
import com.melrevan.foton.admin.domain.system.PermInfo;
import com.melrevan.foton.admin.domain.system.dataobject.PackageLogDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;

import java.util.List;

/**
 * Persistence port for function packages and their permission links. The no-argument selectList
 * has no filter; its overload narrows the rows with a LambdaQueryWrapper. Counts and inserts come
 * back as boxed Long and Integer.
 */
public interface FunPackageGateway {
	/**
	 * 根据 ID 查询
	 *
	 * @param id 主键ID
	 */
	FunPackage selectById(Long id);


	/**
	 * 分页查询列表
	 * @param queryWrapper
	 *            实体对象封装操作类 {@link QueryWrapper}
	 */
	IPage<FunPackage> selectPage(Page<FunPackage> pageInfo, QueryWrapper<FunPackage> queryWrapper);

	/**
	 * 功能包列表分页
	 * @param pageInfo
	 * @param funPackage
	 * @return
	 */
	IPage<FunPackage> funPackagePage(Page<FunPackage> pageInfo,FunPackage funPackage);
	/**
	 * 根据 wrapper 条件，查询总记录数
	 *
	 * @param wrapper
	 *            实体对象
	 */
	Long selectCount(QueryWrapper<FunPackage> wrapper);

	/**
	 * 插入一条记录
	 *
	 * @param entity
	 *            实体对象
	 */
	Integer insert(FunPackage entity);

	/**
	 * 根据 ID 修改
	 *
	 * @param entity
	 *            实体对象
	 */
	Integer updateById(FunPackage entity);

	//删除功能包
	Integer deleteById(Long id);

	/**
	 * 查询列表
	 */
	List<FunPackage> selectList();

	/**
	 * 功能包指定字段查询
	 * @param wrapper
	 * @return
	 */
	List<FunPackage> queryFunPackageList(QueryWrapper<FunPackage> wrapper);

	//添加 功能包与功能权限 关联关系
	void InsertFunPackagePermRelDao(FunPackagePermRel funPackageRel);
	//查询功能包下的功能权限
	List<PermInfo> selectPackagePerm(Long id);
	/**
	 * 查询列表
	 *
	 * @param queryWrapper
	 *            实体对象封装操作类 {@link LambdaQueryWrapper}
	 */
	List<FunPackage>  selectList(LambdaQueryWrapper<FunPackage> queryWrapper);
	/**
	 * 获取下一条记录序列
	 */
	Long getNextSeq();

	/**
	 * Takes the package id, so it targets all permission links of that package rather than a
	 * single link row.
	 */
	void deleteFunPackagePermRel(Long funcPkgId);

	//查询功能包的应用信息
	List<PackageLogDO> queryFunpackgeInfoTeanantId(TenantCmd tenantCmd);

	/**
	 * A tenant may map to several packages, so this returns a list, possibly empty.
	 */
	List<FunPackage> selectFunPackage(Long tenantId);

	//查询功能包所有信息
	List<FunPackage> queryAllFunPackage(List<Long> collect);
}
