/*
 * MyBatis mapper for Org entities. It adds three lookups keyed by an org id: two return a single
 * Long and one returns a list of Longs.
 */
package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.Org;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OrgDao extends BaseMapper<Org> {

    Long OrgUserInfo(Long orgLongId);

    Long OrgSubclassInfo(Long orgLongId);

    List<Long> OrgSubclassList(Long orgLongId);

}
