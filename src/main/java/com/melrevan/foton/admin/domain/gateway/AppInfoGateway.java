/*
 * Persistence port for application records: paging with a QueryWrapper, and id-based insert,
 * select, update and delete with Integer results. It also covers a state change, a lookup by
 * service id and a name check.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.system.AppInfo;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;

import java.util.List;

/**
 * @Description 应用模型表-应用信息
 */
public interface AppInfoGateway {

    // 分页
    IPage<AppInfo> selectPage(Page<AppInfo> page, QueryWrapper<AppInfo> queryWrapper);

    // 新增
    Integer insert(AppInfo app);

    // 根据ID查询
    AppInfo selectById(Long app);

    // 修改
    Integer updateById(AppInfo app);

    // 删除
    Integer deleteById(Long app);

    // 停用
    boolean updateAppInfoState(AppInfo appInfo);

    /**
     * The filter is typed Object, so the compiler checks nothing about what the caller passes in.
     */
    IPage<PermissionAssignmentDO> queryPermissionAssignment(Page<PermissionAssignmentDO> pagePages, Object map);

    List<AppInfo> quseryAppInfoBySrvId(Long id);

    void isNameRepeat(String name);
}
