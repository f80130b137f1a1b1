/*
 * Reports whether an organisation's name is already taken among its siblings. A positive parentId
 * matches the same name under that parent. Otherwise it matches among orgs whose parent_id is
 * NULL. When the org already has an id, as on an update, that row is excluded so an org is not
 * counted as its own duplicate.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgQueryRepetitionCmdExe   {

    private static final Logger log = LoggerFactory.getLogger(OrgQueryRepetitionCmdExe.class);


    @Autowired
    private OrgGateway orgGateway;

    public Boolean execute(Org org1) {
        log.info("查询是否重复 >>> {}", org1);
        // 有上级部门
        if (org1.getParentId() != null && org1.getParentId() > 0) {
            QueryWrapper<Org> qw = new QueryWrapper<>();
            qw.eq("name", org1.getName()).eq("parent_id", org1.getParentId());
            if (org1.getId() != null) {
                // For example, an org with id 7 adds "id NOT IN (7)", so renaming org 7 to its
                // current name returns false.
                qw.notIn("id", org1.getId());
            }
            List<Org> orgList = orgGateway.selectList(qw);
            // Any single match is enough to return true.
            if (orgList.size() >= 1) {
                log.info("已有相同机构，请不要重复添加");
                return true;
            }
        } else {
            QueryWrapper<Org> qw = new QueryWrapper<>();
            qw.isNull("parent_id").eq("name", org1.getName());
            if (org1.getId() != null) {
                qw.notIn("id", org1.getId());
            }
            List<Org> parentList = orgGateway.selectList(qw);
            if (parentList.size() >= 1) {
                log.info("已有相同机构，请不要重复添加");
                return true;
            }
        }
        return false;
    }
}
