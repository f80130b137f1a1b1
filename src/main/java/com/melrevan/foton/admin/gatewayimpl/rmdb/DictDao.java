/*
 * MyBatis mapper for Dict entities. It adds one update driven by a Dict, which returns the row
 * count MyBatis reports.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.Dict;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DictDao extends BaseMapper<Dict> {

    int updateDictChildType(Dict dict);
}
