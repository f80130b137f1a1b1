/*
 * Reports whether another organization with the same name already exists under the same parent,
 * returning TRUE on a match and false otherwise. Only siblings are compared. A positive parentId
 * matches on parent_id, while a null, zero or negative parentId matches rows whose parent_id is
 * null.
 */
package com.melrevan.foton.admin.commond.org;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 查询是否重复
 */
@Service
public class OrgQueryRepetitionCmdExe {

    private static final Logger log = LoggerFactory.getLogger(OrgQueryRepetitionCmdExe.class);

    @Autowired
    private OrgGateway orgGateway;

    public Boolean execute(Org org) {

        log.info("查询是否重复 >>> {}",org);

        //判断当前是否有父节点
        if(org.getParentId() != null && org.getParentId() > 0){

            QueryWrapper<Org> qw = new QueryWrapper<>();
            qw.eq("name",org.getName())
                    .eq("parent_id",org.getParentId());

            // 修改时排除当前传入id的机构
            if(org.getId() != null){
                // When the org has an id, as on an update, that row is excluded so a record does
                // not count as its own duplicate.
                qw.notIn("id",org.getId());
            }

            List<Org> orgList = orgGateway.selectList(qw);

            // A single match is enough to report a duplicate.
            if( orgList.size() >= 1){
                log.info("已有相同机构，请不要重复添加");
                return Boolean.TRUE;
            }

        }else{
            QueryWrapper<Org> qw = new QueryWrapper<>();
            // Top-level siblings are found with IS NULL, so rows whose parent_id is stored as 0
            // are not matched here.
            qw.isNull("parent_id")
                   .eq("name",org.getName());
            if(org.getId() != null){
                qw.notIn("id",org.getId());
            }
            List<Org> parentList = orgGateway.selectList(qw);

            if( parentList.size() >= 1){
                log.info("已有相同机构，请不要重复添加");
                return Boolean.TRUE;
            }

        }
        return false;
    }

}
