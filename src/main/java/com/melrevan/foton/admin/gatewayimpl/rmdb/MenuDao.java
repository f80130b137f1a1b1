/*
 * Mapper for Menu rows that adds a lookup by role ids and two queries that each take a Menu as
 * filter.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.Menu;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MenuDao extends BaseMapper<Menu> {
    /**
     * 根据角色ID查询菜单树信息
     *
     * @param roleIds roleIds
     * @return List
     */
    List<Menu> selectRoleMenus(List<Long> roleIds);
    List<Menu> queryRepetitionZi(Menu menuSave);
    List<Menu> queryRepetitionFu(Menu menuSave);

}
