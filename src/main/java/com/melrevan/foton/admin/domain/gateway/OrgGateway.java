/*
 * Declares persistence operations for Org records: addOrg receives the new Org along with its
 * parent Org, and the other methods read, update or delete by id or by a MyBatis-Plus
 * QueryWrapper.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.Org;

import java.util.List;

public interface OrgGateway {

    void addOrg(Org org, Org parentOrg);

    Org selectById(Long id);

    List<Org> selectList(QueryWrapper<Org> queryWrapper);

    void updateById(Org org);

    /**
     * orgUserInfo and orgSubclassInfo each take an Org id and return a Long.
     */
    Long orgUserInfo(Long id);

    Long orgSubclassInfo(Long id);

    int deleteBatchIds(List<Long> asList);

    Org selectOne(QueryWrapper<Org> queryWrapper);

    Integer deleteById(Long id);
}
