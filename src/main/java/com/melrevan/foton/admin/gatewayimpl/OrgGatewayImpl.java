/*
 * Stores organisations through OrgDao and assigns each new one a hierarchical code before it is
 * inserted. The code comes from the highest existing code among the siblings under the same
 * parent, or from the parent's code when there are no siblings yet. The other methods pass calls
 * straight to the mapper.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.gatewayimpl.rmdb.OrgDao;
import com.melrevan.foton.admin.utils.CodeUtils;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrgGatewayImpl implements OrgGateway {

    @Autowired
    private OrgDao orgDao;

    @Override
    public void addOrg(Org org, Org parent) {
        // The code must be set before the insert, so the row is written with its code. A parent of
        // null makes the new org a root node.
        org.setCode(generateOrgCode(parent));
        // An insert count below 1 is turned into a 602 business error. Otherwise the method
        // returns normally, with no value.
        if (orgDao.insert(org) < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，新增组织机构失败。");
        }
    }

    @Override
    public Org selectById(Long id) {
        return orgDao.selectById(id);
    }

    @Override
    public List<Org> selectList(QueryWrapper<Org> qw) {
        return orgDao.selectList(qw);
    }

    @Override
    public void updateById(Org org) {
        orgDao.updateById(org);
    }

    @Override
    public Long orgUserInfo(Long id) {
        return orgDao.OrgUserInfo(id);
    }

    @Override
    public Long orgSubclassInfo(Long id) {
        return orgDao.OrgSubclassInfo(id);
    }

    @Override
    public int deleteBatchIds(List<Long> ids) {
        // Returns the number of rows actually deleted, which can be fewer than ids.size() if some
        // ids don't exist.
        return orgDao.deleteBatchIds(ids);
    }

    @Override
    public Org selectOne(QueryWrapper<Org> qw2) {
        return orgDao.selectOne(qw2);
    }

    @Override
    public Integer deleteById(Long id) {
        return orgDao.deleteById(id);
    }

    private String generateOrgCode(Org parent) {
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        // Roots have a SQL NULL parent_id, and eq would not match them, so isNull is used for
        // roots.
        if (parent == null) {
            wrapper.isNull("parent_id");
        } else {
            wrapper.eq("parent_id", parent.getId());
        }
        wrapper.orderByDesc("code");
        // last appends "limit 1" directly to the SQL. Together with the descending sort, it picks
        // the sibling with the greatest code value.
        wrapper.last("limit 1");
        Org last = orgDao.selectOne(wrapper);
        // Example: if siblings exist, the next code comes from the greatest one. If there are none
        // but a parent exists, a first child code is built from the parent's code. With neither, a
        // first root code is built from an empty string.
        if (last != null) {
            // 生成同级编码
            return CodeUtils.generateSameLevelCode(last.getCode());
        } else if (parent != null) {
            // 生成子级编码
            return CodeUtils.generateNextLevelCode(parent.getCode());
        } else {
            // 生成根节点编码
            return CodeUtils.generateNextLevelCode("");
        }
    }
}
