package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.RoleMenu;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * The unannotated list in insertBatchRoleMenu is exposed to SQL as list; the Integer results are
 * affected row counts.
 */
@Mapper
public interface RoleMenuDao extends BaseMapper<RoleMenu> {
    /**
     * 批量新增角色与菜单关联数据
     * @param roleMenus roleMenus
     * @return Integer
     */
    Integer insertBatchRoleMenu(List<RoleMenu> roleMenus);

    /**
     * 根据角色ID删除角色与菜单关联数据
     * @param roleId roleId
     * @return Integer
     */
    Integer deleteRoleMenuByRoleId(Long roleId);
    List<RoleMenu> selectMenuListByRoleId(Long roleId);
}
